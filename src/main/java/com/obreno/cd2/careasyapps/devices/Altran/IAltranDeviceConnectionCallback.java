package com.obreno.cd2.careasyapps.devices.Altran;

/**
 * Appearance, loss and errors of an Altran device.
 */
public interface IAltranDeviceConnectionCallback {
    void onAltranDeviceAppeared(AltranDevice device);

    void onAltranDeviceDisappeared(AltranDevice device);

    void onError(AltranDevice device, AltranDeviceError error);
}
