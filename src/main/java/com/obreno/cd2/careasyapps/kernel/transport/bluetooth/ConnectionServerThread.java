/*
 * Listens on its own thread for incoming Bluetooth RFCOMM connections under one UUID and service
 * name. init must succeed before the thread starts, because run calls accept on the server socket
 * that init creates. Each accepted socket goes to the callback, and the loop then waits for the
 * next one. closeConnection sets isExpected, closes the server socket and interrupts the thread,
 * which ends a blocked accept.
 */
package com.obreno.cd2.careasyapps.kernel.transport.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.IOException;
import java.util.UUID;

public class ConnectionServerThread extends ConnectionThread {

    private BluetoothServerSocket mmServerSocket;
    /**
     * Written by closeConnection from another thread, hence volatile; it tells run that a stop was
     * requested, so run quits without reporting an error.
     */
    private volatile boolean isExpected;
    private final ConnectionThreadCallback callback;

    /**
     * Constructor
     *
     * @param serviceName Name of the service
     * @param uuid        UUID that identify server thread
     * @param cb          @{@link ConnectionThreadCallback} to get result
     */
    ConnectionServerThread(String serviceName, UUID uuid, ConnectionThreadCallback cb) {
        callback = cb;
        PIMSLogger.INSTANCE.v("AcceptThread: Create");

        isExpected = false;
        mUUID = uuid;

        this.serviceName = serviceName;

    }

    /**
     * Setup the server socket
     * @param bluetoothAdapter Bluetooth adapter
     * @return  true if init successful
     */
    @SuppressLint("MissingPermission")
    boolean init(BluetoothAdapter bluetoothAdapter) {
        boolean b = false;

        try {

            PIMSLogger.INSTANCE.v("Init - AcceptThread : listen with UID=" + mUUID + " and Service Name =" + serviceName);
            // This registers a service record for serviceName and mUUID. A null adapter raises
            // NullPointerException, which is caught below like the other failures and returns
            // false.
            mmServerSocket = bluetoothAdapter.listenUsingRfcommWithServiceRecord(serviceName, mUUID);
            isExpected = false;
            b = true;
        } catch (IOException e) {
            PIMSLogger.INSTANCE.v(e,"Init - listen() failed" );
            b = false;
        } catch (SecurityException ex) {
            PIMSLogger.INSTANCE.v("init: Security exception");
            b = false;
        }   catch (NullPointerException npe){

            b = false;
            PIMSLogger.INSTANCE.v(npe,"Init null pointer exception.");

        }
        return b;
    }

    @Override
    public void run() {
        while (true) {
            // This is checked before each accept, so a stop requested between two connections ends
            // the loop.
            if (isExpected) return;
            try {
                PIMSLogger.INSTANCE.v(String.format("Accept BT on UUID: %s, with service name: %s ", mUUID,serviceName));
                // accept blocks until a client connects or the socket is closed. If init failed,
                // mmServerSocket is null and the NullPointerException is caught below and reported
                // as an IOException result.
                BluetoothSocket socket = mmServerSocket.accept();
                PIMSLogger.INSTANCE.v(String.format("Accepted on UUID: %s, with service name: %s ", mUUID,serviceName));
                callback.onResult(BluetoothConnectionManager.ConnectionResult.OK, socket, this);
            } catch (Exception e1) {
                // Closing through closeConnection makes accept throw, and this flag keeps that
                // expected stop from being reported as a failure.
                if (isExpected) break;
                PIMSLogger.INSTANCE.v("Not Accepted on  " + mUUID);
                // Any other failure is reported once with a null socket, and the thread ends
                // without retrying.
                callback.onResult(BluetoothConnectionManager.ConnectionResult.IOException, null, this);
                break;
            }

        }
    }

    @Override
    void closeConnection() {
        PIMSLogger.INSTANCE.v("interrupt AcceptThread");
        // The flag is set before the socket is closed, so the exception thrown in run already sees
        // the stop as expected.
        isExpected = true;
        try {
            if (mmServerSocket != null) {
                PIMSLogger.INSTANCE.v("Closing BT ServerSocket now " + mUUID);
                mmServerSocket.close();
                mmServerSocket = null;
            }
        } catch (Exception ee) {
            PIMSLogger.INSTANCE.v("Couldn't close accept socket :" + mUUID);
        }
        this.interrupt();
    }
}
