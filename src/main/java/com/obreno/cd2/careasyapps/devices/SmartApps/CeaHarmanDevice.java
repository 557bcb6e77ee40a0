/*
 * Specializes a SmartApps device so that opening a session also reads the head unit's software
 * release before the caller hears of success. openSession saves the caller's listener and gives
 * the parent an internal listener instead. When the parent reports the session open, the result
 * map is kept and a get request for technical.softwareRelease is sent. Its answer, or null on
 * failure, becomes a version stored on the connection, and only then is the saved session result
 * passed to the caller; getSoftwareType later reads that stored version.
 */
package com.obreno.cd2.careasyapps.devices.SmartApps;

import android.content.Context;

import com.obreno.cd2.careasyapps.CeaConnection;
import com.obreno.cd2.careasyapps.CeaEnvironment;
import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.cd2.careasyapps.CeaEvent;
import com.obreno.cd2.careasyapps.CeaUtils;
import com.obreno.cd2.careasyapps.ICallbackListener;
import com.obreno.cd2.careasyapps.IEventCallbackListener;
import com.obreno.cd2.careasyapps.devices.CeaCertificateCypher;
import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuildParameters;
import com.obreno.cd2.careasyapps.devices.CeaDeviceBuilderParametersException;
import com.obreno.cd2.careasyapps.kernel.session.messages.ICeaSessionMsgCallback;
import com.obreno.cd2.careasyapps.signals.signalManagers.CeaSignalsManager;
import com.obreno.cd2.careasyapps.status.CEASDKException;
import com.obreno.cd2.careasyapps.status.CEAStatus;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Device used to implements specific features to HARMAN SmartApps
 */
public class CeaHarmanDevice extends CeaSmartAppsDevice {

    // HARMAN route timeout.
    protected static final int HARMAN_DEFAULT_TIMEOUT = 5000;

    // HARMAN default heartbeat.
    protected static final int HARMAN_DEFAULT_HEARTBEAT = 5000;

    /**
     * Create a HARMAN instance
     *
     * @param ceaEnvironment    The <b>CEA Environment</b>.
     * @param context           The Context in which the Device is created.
     * @param ceaConnection     The <b>CEA Connection</b>.
     * @param ceaSignalsManager The <b>CEA Signals Manager</b>.
     * @param deviceBuilder     The <b>CEA Device Builder</b> defining the other needed objects to build the Device.
     */
    public CeaHarmanDevice(CeaEnvironment ceaEnvironment, Context context, CeaConnection ceaConnection, CeaSignalsManager ceaSignalsManager, CeaDeviceBuildParameters deviceBuilder) throws CeaDeviceBuilderParametersException {
        super(ceaEnvironment, context, ceaConnection, ceaSignalsManager, deviceBuilder);
        setDeviceCypher(CeaCertificateCypher.ECC);
        updateSessionParameters(HARMAN_DEFAULT_HEARTBEAT, HARMAN_DEFAULT_TIMEOUT);
        PIMSLogger.INSTANCE.v("CeaHarmanDevice: created");
    }

    @Override
    public void openSession(String description, ICallbackListener callback) {
        // The caller's listener is saved before super.openSession, because every later step ends
        // by calling this field. A second openSession before the first finishes replaces it, so
        // both outcomes go to the newer listener.
        openSessionCallback = callback;
        super.openSession(description, harmanOpenSessionCallback);
    }

    @Override
    public void openSession(String description, IEventCallbackListener callback) {
        // The cast selects the ICallbackListener overload above; without it, this call would
        // resolve to this same method and recurse. Event delivery is kept because
        // harmanOpenSessionCallback checks the saved listener's real type.
        this.openSession(description, (ICallbackListener)callback);
    }

    private final IEventCallbackListener harmanOpenSessionCallback = new IEventCallbackListener() {
        @Override
        public void result(CeaDevice device, Map result) {
            // The session result is held here until the software release lookup finishes, so the
            // caller receives it only from getSoftwareReleaseCallback.
            openSessionResultData = result;
            getSoftwareReleaseFromHU(getSoftwareReleaseCallback);
        }

        @Override
        public void ceaEvent(CeaDevice device, CeaEvent event) {
            // Events are passed on only when the caller's listener is an event listener. A plain
            // ICallbackListener gets only results and errors.
            if (openSessionCallback instanceof IEventCallbackListener) {
                PIMSLogger.INSTANCE.d("<<< ceaEvent(" + device + ", " + event + ")");
                ((IEventCallbackListener)openSessionCallback).ceaEvent(device, event);
            }
        }

        @Override
        public void error(CeaDevice device, CeaError e) {
            PIMSLogger.INSTANCE.d("<<< error(" + device + ", " + e + ")");
            openSessionCallback.error(device, e);
        }

    };
    private final ICallbackListener getSoftwareReleaseCallback = new ICallbackListener() {

        @Override
        public void result(CeaDevice device, Map result) {
            // A failed lookup arrives here as null. It skips the version update but still
            // completes the session open with the stored result.
            if (result != null && result.containsKey("technical.softwareRelease")) {
                JSONObject jSoftRelease = null;
                // Check signal value type.
                try {
                    // A value of another type throws ClassCastException, which is caught, so null
                    // is passed to the version parser instead.
                    jSoftRelease = (JSONObject)result.get("technical.softwareRelease");
                } catch (Exception e) {
                    // Nothing to do, just continue
                }
                setSoftwareVersion(CeaUtils.parseSoftwareReleaseVersion(jSoftRelease));
            }
            PIMSLogger.INSTANCE.d("<<< result(" + device + ", " + openSessionResultData + ")");
            openSessionCallback.result(device, openSessionResultData);
        }

        @Override
        public void error(CeaDevice device, CeaError e) {
            PIMSLogger.INSTANCE.d("<<< error(" + device + ", " + e + ")");
            // Reached when the get request could not be sent, so the caller gets an error instead
            // of the session result.
            openSessionCallback.error(device, e);
        }
    };
    private ICallbackListener openSessionCallback;
    private Map openSessionResultData;

    /**
     * Request the signal technical.softwareRelease from the HARMAN HU
     * @param callbackListener Receives the parsed signal values, or null on failure
     */
    protected void getSoftwareReleaseFromHU(final ICallbackListener callbackListener)
    {
        String signalDescription = formatSignalName(new String[]{"technical.softwareRelease"});

        ICeaSessionMsgCallback callback = new ICeaSessionMsgCallback() {
            @Override
            public void success(String msg, CEAStatus status, byte[] rawMsg) {
                // A bad status code is reported as a null result rather than an error, the same as
                // a transport error below, so it does not fail the session opening.
                if (!badResponseStatus(status.getCode())) {
                    Map result = parseSignalValuesMap(msg);
                    PIMSLogger.INSTANCE.v("handleResponse getSoftwareReleaseFromHU: " + result.toString());
                    callbackListener.result(CeaHarmanDevice.this, result);
                } else {
                    callbackListener.result(CeaHarmanDevice.this, null);
                }
            }

            @Override
            public void onAltranData(byte[] altranData) {

            }

            @Override
            public void error(CeaError error) {
                callbackListener.result(CeaHarmanDevice.this, null);
            }
        };

        try {
            ceaConnection.get(signalDescription, callback);
        } catch (CEASDKException e) {
            PIMSLogger.INSTANCE.v("getSoftwareReleaseFromHU: catch CEASDKException");
            callbackListener.error(this, buildExceptionError(e));
        }
    }

    /**
     * Record the given string as the software version status parameter
     *
     * @param softwareVersion The software version
     */
    private void setSoftwareVersion(String softwareVersion) {
        // The version is kept on the connection rather than on this device, and getSoftwareType
        // reads it back from there.
        ceaConnection.setSoftwareVersion(softwareVersion);
    }

    public HarmanSoftwareType getSoftwareType() {
        HarmanSoftwareType softwareType = HarmanSoftwareType.UNKNOWN;
        String softwareVersion = ceaConnection.getSoftwareVersion();

        if (softwareVersion != null && softwareVersion.length() >= 2) {
            // The second character, upper-cased with Locale.ROOT, picks the type. For "xm12" it is
            // 'M', giving MID, and 'H' gives HIGH. Any other letter, a null version, or one
            // shorter than two characters leaves UNKNOWN.
            char typeChar = softwareVersion.toUpperCase(Locale.ROOT).charAt(1);
            switch(typeChar) {
                case 'M' : softwareType = HarmanSoftwareType.MID; break;
                case 'H' : softwareType = HarmanSoftwareType.HIGH; break;
                default: softwareType = HarmanSoftwareType.UNKNOWN;
            }
        }
        return softwareType;
    }

}
