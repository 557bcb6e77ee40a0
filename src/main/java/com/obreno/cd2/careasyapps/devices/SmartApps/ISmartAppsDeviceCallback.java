/*
 * Listener contract for smart-apps device events: errors, disappearance with a cause, appearance
 * with a session status, and the session being closed by the HU. Only the session-closed method
 * has a default body, which just logs, so implementers may leave it out.
 */
package com.obreno.cd2.careasyapps.devices.SmartApps;

import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.cd2.careasyapps.devices.CeaDeviceAppearedSessionStatus;
import com.obreno.cd2.careasyapps.devices.CeaDeviceDisappearedCause;
import com.obreno.cd2.careasyapps.devices.CeaDeviceError;
import com.obreno.cd2.careasyapps.devices.IDeviceCallback;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * T only narrows the device type of error; the other methods take CeaSmartAppsDevice directly.
 */
public interface ISmartAppsDeviceCallback<T extends CeaDevice> extends IDeviceCallback<CeaSmartAppsDevice> {
    void error(T pDevice, CeaDeviceError error);
    /**
     * CeaSmartAppsDevice sends DEVICE_LOST for transport error code 540 and TRANSPORT_LOST for
     * 541.
     */
    void onSmartAppsDeviceDisappeared(CeaSmartAppsDevice pCeaDevice, CeaDeviceDisappearedCause pCeaDeviceDisappearedCause);
    /**
     * Called after a successful reconnect to an endpoint whose URI matches the connection.
     */
    void onSmartAppsDeviceAppeared(CeaSmartAppsDevice pDevice,CeaDeviceAppearedSessionStatus appearedSessionStatus);
    default void onCeaSessionClosedByHU(CeaSmartAppsDevice pDevice) {
        PIMSLogger.INSTANCE.v("onCeaSessionClosedByHU");
    }
}
