package com.obreno.cd2.careasyapps.devices;

/**
 * Why a device disappeared: the link to it was lost (540), or the Bluetooth transport itself went
 * off (541).
 */
public enum CeaDeviceDisappearedCause {
    DEVICE_LOST,
    TRANSPORT_LOST
}
