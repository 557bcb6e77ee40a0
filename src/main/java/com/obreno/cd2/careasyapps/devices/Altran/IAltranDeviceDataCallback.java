package com.obreno.cd2.careasyapps.devices.Altran;

/**
 * Raw frames received from an Altran device.
 */
public interface IAltranDeviceDataCallback {
    void onData(AltranDevice device, byte[] data);

    void onError(AltranDevice device, AltranDeviceError error);
}
