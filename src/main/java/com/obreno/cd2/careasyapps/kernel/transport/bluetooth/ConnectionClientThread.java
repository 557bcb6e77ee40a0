package com.obreno.cd2.careasyapps.kernel.transport.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.ParcelUuid;

import com.obreno.cd2.careasyapps.CeaError;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * ConnectionThread that act as the client.<br/>
 * It will send the message to bluetooth chips to initiate the connection.
 */
public class ConnectionClientThread extends ConnectionThread {

    private String deviceName = "";
    private List<UUID> availableUUIDs = new ArrayList<>();
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Pause in milliseconds between failed connect attempts. With one UUID, that is one try every
     * 5 s plus the time connect() itself takes to fail.
     */
    private static final long RETRY_TIMEOUT = 5000;
    /**
     * Device we try to reach (we initiate the connection)
     */
    private BluetoothDevice mDevice;
    private final ConnectionThreadCallback callback;

    /**
     * Socket opened (with the given device) if the result is successful, else {@code null}
     */
    private BluetoothSocket mSocket;
    /**
     * Set by closeConnection so that the connect() failure caused by closing the socket ends the
     * loop instead of scheduling a retry.
     */
    private volatile boolean closeThread = false;
    /**
     * Guards the replacement of mSocket in run() against closeConnection.
     */
    private final Object socketLock = new Object();

    /**
     * Constructor
     *
     * @param uuid     UUID that identify client thread
     * @param callback @{@link ConnectionThreadCallback} to get result
     * @param device   @{@link BluetoothDevice} to connect to
     */
    ConnectionClientThread(UUID uuid, ConnectionThreadCallback callback, BluetoothDevice device) {
        this.callback = callback;
        PIMSLogger.INSTANCE.v("Create ConnectionClientThread");
        mUUID = uuid;
        mDevice = device;
        // Seeds the retry list. run() indexes it from 0, so this entry must exist before the
        // thread starts.
        availableUUIDs.add(mUUID);
    }


    /**
     * Initialize a new socket thread to the given device
     *
     * @param bluetoothAdapter Bluetooth adapter
     * @return true if socket successfully created
     */
    @SuppressLint("MissingPermission")
    boolean init(BluetoothAdapter bluetoothAdapter) {
        PIMSLogger.INSTANCE.v(String.format("init: ConnectionClientThread with UUID: %s", mUUID));
        boolean initDone = true;
        this.mBluetoothAdapter = bluetoothAdapter;

        // A null device makes init fail without creating a socket, and run() then stops at its
        // null-socket check.
        if (mDevice != null) {
            try {
                deviceName = mDevice.getName();
                mSocket = mDevice.createRfcommSocketToServiceRecord(mUUID);
            } catch (IOException e) {
                PIMSLogger.INSTANCE.v("init: Exception creating Rfcomm socket");
                initDone = false;
            } catch (SecurityException ex) {
                PIMSLogger.INSTANCE.v("init: Security exception");
                initDone = false;
                // Only a SecurityException is reported through the callback. An IOException just
                // returns false for the caller to handle.
                sendBTProblemError();
            }
        } else {
            initDone = false;
        }

        return initDone;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void run() {

        try {
            // An ongoing discovery slows down or disrupts RFCOMM connect(), so it is cancelled
            // first. A SecurityException here ends the thread after reporting it.
            mBluetoothAdapter.cancelDiscovery();
        } catch (IllegalMonitorStateException e) {
            PIMSLogger.INSTANCE.v("run: IllegalMonitorStateException cancelDiscovery");
        } catch (SecurityException ex) {
            sendBTProblemError();
            return;
        }
        // The index moves only after a failed attempt and wraps to 0 past the last UUID; with a
        // single UUID it stays 0. The loop ends on success, on close, on a null socket, on
        // interrupt or on a SecurityException.
        for (int i = 0; ; ) {
            if (mDevice != null)
                try {
                    // If creation fails, mSocket keeps the previous socket unless closeConnection
                    // clears it just below.
                    BluetoothSocket socket = mDevice.createRfcommSocketToServiceRecord(availableUUIDs.get(i));
                    synchronized (socketLock) {
                        if (closeThread) {
                            closeQuietly(socket);
                            break;
                        }
                        closeQuietly(mSocket);
                        mSocket = socket;
                    }
                } catch (IOException e) {
                    PIMSLogger.INSTANCE.v("Exception creating Rfcomm socket with uuid: " + availableUUIDs.get(i) + " i: " + i);
                    // With the adapter off, no retry can succeed. closeConnection clears mSocket
                    // and sets closeThread, so the next check leaves the loop.
                    if (!mBluetoothAdapter.isEnabled())
                        closeConnection();
                } catch (SecurityException ex) {
                    sendBTProblemError();
                    return;
                }
            if (mSocket == null) break;
            try {
                PIMSLogger.INSTANCE.v(String.format(
                        "Trying to connect to device: %s with UUID: %s in thread: %s",
                        mDevice != null ? deviceName : "no device",
                        availableUUIDs.get(i),
                        Thread.currentThread().getName()));
                // Blocks until the link is up or fails. closeConnection on another thread unblocks
                // it by closing the socket.
                mSocket.connect();
                PIMSLogger.INSTANCE.v(String.format("Connected to device: %s with UUID: %s",
                        mDevice != null ? deviceName : "no device",
                        availableUUIDs.get(i)));

                // The connected socket goes to the callback and the loop ends. This thread closes
                // it afterwards only if closeConnection is called.
                callback.onResult(BluetoothConnectionManager.ConnectionResult.OK, mSocket, this);
                break;
            } catch (SecurityException se) {
                sendBTProblemError();
                return;
            } catch (Exception e) {
                PIMSLogger.INSTANCE.v(String.format("Can't connect to device: %s with mUUID: %s",
                        mDevice != null ? deviceName : "no device",
                        availableUUIDs.get(i)));

                if (closeThread) break;
                try {
                    PIMSLogger.INSTANCE.v("run: wait to retry: " + RETRY_TIMEOUT);
                    Thread.sleep(RETRY_TIMEOUT);
                    PIMSLogger.INSTANCE.v("run: timeout finish");
                    // After the last UUID, start again with the first one
                    if (i < availableUUIDs.size() - 1)
                        i++;
                    else
                        i = 0;
                } catch (InterruptedException e1) {
                    PIMSLogger.INSTANCE.v("Exception while waiting to connect");
                    // Restores the interrupt flag that sleep cleared, then ends the thread.
                    // closeConnection interrupts to cut the wait short.
                    Thread.currentThread().interrupt();
                    return;
                }
            }

        }

    }

    /**
     * Check if a @{@link SecurityException} is related to a missing permission.<br/>
     * If yes send a @{@link CeaError} and return true.
     *
     * @param sx         @{@link SecurityException}
     * @param permission @{@link String} permission to check
     * @return true if a security exception occurs related on the given permission
     */
    private boolean checkPermissionExceptio(SecurityException sx, String permission) {
        PIMSLogger.INSTANCE.v("Security Exception " + sx.getMessage());
        // requireNonNull throws NullPointerException when the exception has no message. The match
        // is a plain substring test on the permission name.
        if (Objects.requireNonNull(sx.getMessage()).contains(permission)) {
            callback.onError(new CeaError(490, permission + "needed"));
            return true;
        }
        return false;
    }

    /**
     * Function called if an exception occurs.<br/>
     * Send a "BT problem" @{@link CeaError}
     */
    private void sendBTProblemError() {
        PIMSLogger.INSTANCE.v("BT problem ");
        // Code 491 is sent for every Bluetooth SecurityException in this class, whatever
        // permission caused it.
        callback.onError(new CeaError(491, "BT problem"));
    }

    /**
     * Close the given {@link BluetoothSocket} if not {@code null}, ignoring failures
     */
    private void closeQuietly(BluetoothSocket socket) {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException e) {
            PIMSLogger.INSTANCE.v("Couldn't close BT socket :" + mUUID);
        }
    }

    /**
     * Check if given {@link BluetoothDevice} supports the {@link UUID} of this connection thread.<br/>
     * If no then we force fetch UUID.
     *
     * @return true if the device support our UUID
     */
    @SuppressLint("MissingPermission")
    private boolean hasUUID() {

        try {
            // getUuids() can return null when no UUIDs are known yet; that case falls through to
            // the SDP fetch.
            if (mDevice.getUuids() != null) {
                ParcelUuid[] uuids = mDevice.getUuids();
                for (int j = 0; j < uuids.length; j++) {
                    if (uuids[j].toString().equals(mUUID.toString())) {
                        PIMSLogger.INSTANCE.v(String.format("Device %s, mUUID: %s", deviceName, uuids[j]));
                        return true;
                    }
                }
            }
            // Reached only when the UUID was not found. fetchUuidsWithSdp is asynchronous, so this
            // call still returns false, and a later check may see the refreshed list.
            mDevice.fetchUuidsWithSdp();
        } catch (SecurityException ex) {
            sendBTProblemError();
        }
        return false;
    }

    /**
     * Check if the device is already connected
     */
    private boolean isDeviceConnected() {
        try {
            // isConnected is not public on BluetoothDevice, so it is read by reflection. Any
            // reflective failure counts as not connected.
            Method isConntectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected");
            isConntectedMethod.setAccessible(true);
            boolean isConnected = (boolean) isConntectedMethod.invoke(mDevice);
            PIMSLogger.INSTANCE.v(String.format("Device: %s, connected: %s ",deviceName,isConnected));
            return isConnected;
        } catch (NoSuchMethodException nex) {
            PIMSLogger.INSTANCE.v( "connect: No method");
        } catch (IllegalAccessException exex) {
            PIMSLogger.INSTANCE.v("connect: Illegal access");
        } catch (InvocationTargetException exx) {
            PIMSLogger.INSTANCE.v("connect: invocation exception");
        }
        return false;
    }

    /**
     * Close the {@link BluetoothSocket} if not {@code null}
     */
    @Override
    void closeConnection() {
        PIMSLogger.INSTANCE.v(String.format("Close socket in device: %s with UUID: %s in thread: %s",
                deviceName, mUUID, Thread.currentThread().getName()));
        // closeThread is set before the socket is closed so that the failure this causes in
        // connect() is not retried.
        synchronized (socketLock) {
            closeThread = true;
            try {
                if (mSocket != null) {
                    PIMSLogger.INSTANCE.v("Closing BT Socket now " + mUUID);

                    mSocket.close();
                    mSocket = null;
                }
            } catch (Exception e1) {
                PIMSLogger.INSTANCE.v("Couldn't close BT socket :" + mUUID);
            }
        }
        // The interrupt wakes run() from its retry sleep, so it returns without waiting out
        // RETRY_TIMEOUT.
        this.interrupt();

    }
}
