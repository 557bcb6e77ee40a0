/*
 * Reports whether a device finished initialising, or failed with a CEAStatus.
 */
package com.obreno.cd2.careasyapps.devices;

import com.obreno.cd2.careasyapps.status.CEAStatus;

/**
 * Outcome of a device initialisation.
 */
public interface ICeaDeviceInitializationCallback {
    void onDeviceInitializationFinished();

    void onDeviceInitializationError(CEAStatus status);
}
