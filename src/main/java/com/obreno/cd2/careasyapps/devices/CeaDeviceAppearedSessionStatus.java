package com.obreno.cd2.careasyapps.devices;

/**
 * Whether a device that appears already has an open CEA session.
 */
public enum CeaDeviceAppearedSessionStatus {
    WITH_SESSION,
    WITH_NO_SESSION
}
