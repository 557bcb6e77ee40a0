package com.obreno.cd2.careasyapps.devices;

import com.obreno.cd2.careasyapps.CeaError;

/**
 * The factory's own callback: a device that failed asks to be discarded through it.
 */
public interface IExtendedDeviceFactoryCallback extends IDeviceFactoryCallback {
    void onDiscardThisDevice(CeaDevice device, CeaError error);
}
