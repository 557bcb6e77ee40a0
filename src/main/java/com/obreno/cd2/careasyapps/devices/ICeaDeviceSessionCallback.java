package com.obreno.cd2.careasyapps.devices;

/**
 * Answer to a session state query.
 */
public interface ICeaDeviceSessionCallback {
    void result(CeaDeviceAppearedSessionStatus status);
}
