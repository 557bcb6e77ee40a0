/*
 * Receives each device a factory finds, typed by family and paired with its session status, plus
 * factory errors.
 */
package com.obreno.cd2.careasyapps.devices;

import com.obreno.cd2.careasyapps.CeaDeviceFactoryError;
import com.obreno.cd2.careasyapps.devices.Altran.AltranDevice;
import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;

/**
 * Devices found by a factory, and its errors.
 */
public interface IDeviceFactoryCallback {
    void onSmartAppsDeviceFound(CeaSmartAppsDevice device, CeaDeviceAppearedSessionStatus status);

    /**
     * Each device family has its own method, so a new family needs one here.
     */
    void onAltranDeviceFound(AltranDevice device, CeaDeviceAppearedSessionStatus status);

    void onError(CeaDeviceFactoryError error);
}
