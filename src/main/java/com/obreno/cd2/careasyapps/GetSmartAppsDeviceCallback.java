package com.obreno.cd2.careasyapps;

import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;

/**
 * Told when a generic device has been replaced by its SmartApps device.
 */
public interface GetSmartAppsDeviceCallback {
    void onSmartAppsDeviceFound(CeaSmartAppsDevice device);
}
