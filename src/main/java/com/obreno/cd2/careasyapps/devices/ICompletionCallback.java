package com.obreno.cd2.careasyapps.devices;

import com.obreno.cd2.careasyapps.CeaDeviceFactoryError;

/**
 * Completion of an operation that returns no data.
 */
public interface ICompletionCallback {
    void result();

    void error(CeaDeviceFactoryError error);
}
