/*
 * Catalogues device error codes with their descriptions as public static constants, and keeps a
 * reverse map from code to constant. The map is filled once, when the class loads, by reflection
 * over the class's own public static fields, so adding a constant registers it without other
 * changes. Instances also carry a mutable list of CEAStatus substatuses. The lookup hands out the
 * shared constant instances themselves, so any setter called on one changes it for every holder.
 */
package com.obreno.cd2.careasyapps.devices;

import android.util.SparseArray;

import com.obreno.cd2.careasyapps.status.CEAStatus;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class CeaDeviceError {

    public static final CeaDeviceError BAD_FORMAT_MESSAGE = new CeaDeviceError(400, "There is an error in the format of the message");
    public static final CeaDeviceError DEVICE_NOT_CONNECTED = new CeaDeviceError(404, "There device is not connected");
    public static final CeaDeviceError REQUEST_TIMEOUT = new CeaDeviceError(408, "Request Timeout");
    public static final CeaDeviceError UNKNOWN_CEA_DEVICE_WHILE_BUILDING = new CeaDeviceError(440, "Unknown device type found");
    public static final CeaDeviceError CERTIFICATE_DOWNLOAD_ERROR = new CeaDeviceError(450, "Unable to download certificates");
    public static final CeaDeviceError CEA_SESSION_NEEDED = new CeaDeviceError(460, "The requested operation requires a CEA session established");
    public static final CeaDeviceError DEVICE_UPDATE_MODE = new CeaDeviceError(461, "The device is in update mode");
    public static final CeaDeviceError UNABLE_TO_CONNECT_DEVICE = new CeaDeviceError(470, "Unable to connect device");
    public static final CeaDeviceError SERVICE_UNAVALIABLE = new CeaDeviceError(503, "The service is not avaliable");
    public static final CeaDeviceError INT_SERVER_ERROR = new CeaDeviceError(500, "Internal server error");
    public static final CeaDeviceError OUT_OF_CHANNEL = new CeaDeviceError(504, "Out of channel");
    public static final CeaDeviceError CONNECTION_LOST = new CeaDeviceError(505, "The connection with the device is lost");
    public static final CeaDeviceError HU_CERTIFICATE_HAS_EXPIRED = new CeaDeviceError(512, "Head Unit certificate is expired");
    public static final CeaDeviceError HU_CERTIFICATE_NOT_RECEIVED = new CeaDeviceError(521, "Head Unit certificate is missing");
    public static final CeaDeviceError EC_CERTIFICATE_NOT_RECEIVED = new CeaDeviceError(525, "EC certificate is missing");
    public static final CeaDeviceError TWO_CERTIFICATES_EXPIRED = new CeaDeviceError(510, "At least 2 certificates have expired");
    public static final CeaDeviceError TWO_CERTIFICATES_NOT_RECEIVED = new CeaDeviceError(520, "At least 2 certificates are missing");
    public static final CeaDeviceError IC_CERTIFICATE_HAS_EXPIRED = new CeaDeviceError(513, "IC certificate have expired");
    public static final CeaDeviceError IC_CERTIFICATE_NOT_RECEIVED = new CeaDeviceError(522, "IC certificate is missing");
    public static final CeaDeviceError IC_REVOCATION_LIST_HAS_EXPIRED = new CeaDeviceError(514, "IC revocation list has expired");
    public static final CeaDeviceError IC_REVOCATION_LIST_NOT_RECEIVED = new CeaDeviceError(523, "IC revocation list is missing");
    public static final CeaDeviceError ROOT_REVOCATION_LIST_HAS_EXPIRED = new CeaDeviceError(515, "Root Revocation list has expired");
    public static final CeaDeviceError ROOT_REVOCATION_LIST_NOT_RECEIVED = new CeaDeviceError(524, "Root Revocation list is missing");
    public static final CeaDeviceError DEVICE_BROKEN = new CeaDeviceError(600, "Discard this device and use the factory again");
    public static final CeaDeviceError ERROR_UPDATING_SESSION_PARAMETERS = new CeaDeviceError(601, "Error while updating session parameters");
    public static final CeaDeviceError UNKNOWN_ERROR = new CeaDeviceError(999, "An unknown Error happened");

    /**
     * Keyed by error code. All codes declared above are distinct, so each constant gets its own
     * entry; a repeated code would leave only one of the clashing constants reachable.
     */
    private final static SparseArray<CeaDeviceError> LOOKUP = new SparseArray<>();

    private int errorCode;

    private String errorDescription;

    /**
     * Never null: the constructor assigns a fresh list and the setter ignores null.
     */
    private List<CEAStatus> substatuses = new ArrayList<>();

    public CeaDeviceError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.substatuses = new ArrayList<>();
    }

    static {
        // Static initializers run in textual order, so the constants and LOOKUP already exist
        // here; moving this block above the LOOKUP declaration would leave the map null. The
        // private LOOKUP field fails the public check, so every field that passes is a
        // CeaDeviceError constant.
        for (Field f : CeaDeviceError.class.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) && Modifier.isPublic(m)) {
                try {
                    CeaDeviceError e = (CeaDeviceError) f.get(null);
                    LOOKUP.put(e.getErrorCode(), e);
                } catch (Exception ex) {
                    // A field that cannot be read is skipped, and only a fixed message is logged.
                    PIMSLogger.INSTANCE.v("static initializer: ");
                }
            }
        }
    }

    public static CeaDeviceError getCeaDeviceErrorFromCode(int code) {
        // Unregistered codes fall back to UNKNOWN_ERROR: for example, 404 returns
        // DEVICE_NOT_CONNECTED, while 401 returns the 999 constant.
        return LOOKUP.get(code, UNKNOWN_ERROR);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Returns the stored list itself, so additions made by callers change this error.
     */
    public List<CEAStatus> getSubstatuses() {
        return substatuses;
    }

    public void setSubstatuses(List<CEAStatus> substatuses) {
        // A null argument leaves the current list in place, so getSubstatuses keeps returning a
        // list.
        if (substatuses != null) {
            this.substatuses = substatuses;
        }
    }

    /**
     * Clears the description and does not touch LOOKUP, which still maps each constant's original
     * code.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        this.errorDescription = "";
    }
}
