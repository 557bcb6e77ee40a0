package com.obreno.cd2.careasyapps.kernel.transport.bluetooth;

import android.bluetooth.BluetoothSocket;

import com.obreno.cd2.careasyapps.CeaError;

/**
 * Outcome of a connection thread: the socket it opened, or the failure.
 */
interface ConnectionThreadCallback {
    void onResult(BluetoothConnectionManager.ConnectionResult connectionResult, BluetoothSocket socket, ConnectionThread connectionThread);

    void onError(CeaError ceaError);
}
