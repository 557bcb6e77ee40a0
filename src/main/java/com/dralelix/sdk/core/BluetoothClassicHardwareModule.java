/*
 * Opens a serial port (RFCOMM) session with a unit over classic Bluetooth and passes the bytes it
 * reads to receivedData. connect runs the parent's checks and then starts one thread per unit.
 * That thread connects the socket, stores it in sockets under the unit's serial, and reads until
 * the stream ends or fails. sendData and disconnect find the socket through that same map. The
 * thread's finally block removes the socket and, for a unit that counted as connected, reports the
 * disconnection. disconnect only closes the socket, so the thread's own cleanup does the rest.
 */
package com.dralelix.sdk.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.dralelix.sdk.utils.DQLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Classic Bluetooth transport: a serial port (RFCOMM) session with the unit's device, read on
 * its own thread. The session is authenticated by {@link GenericDQHardwareModule} before the unit
 * counts as connected.
 */
class BluetoothClassicHardwareModule extends GenericDQHardwareModule {

    private static final String TAG = "BluetoothClassicHWModule";
    /** The serial port profile. */
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** Open sessions, by unit serial. */
    final Map<String, BluetoothSocket> sockets = new ConcurrentHashMap<>();

    /**
     * Returns true once the session thread is started, not once the socket is connected. A failure
     * to connect arrives later through onHardwareError. Returns false when the parent refuses the
     * unit or the unit has no classic Bluetooth identifier.
     */
    @Override
    public boolean connect(DQUnit unit) {
        if (!super.connect(unit)) return false;
        HardwareIdentifier identifier = unit.getHardwareIdentifier(DQConnectivityType.Bluetooth_2_1);
        if (!(identifier instanceof BluetoothClassicIdentifier)) return false;
        BluetoothClassicIdentifier bluetooth = (BluetoothClassicIdentifier) identifier;
        Thread session = new Thread(() -> runSession(unit, bluetooth), "DraleLix-BT-" + unit.serial);
        session.start();
        return true;
    }

    /**
     * Runs on the session thread and blocks there. Each read fills the reused 512-byte buffer, so
     * every chunk is copied to its exact length before receivedData gets it. For example, a
     * 20-byte read hands over a 20-byte array.
     */
    private void runSession(DQUnit unit, BluetoothClassicIdentifier identifier) {
        BluetoothSocket socket = null;
        try {
            socket = identifier.getDevice().createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            sockets.put(unit.serial, socket);
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[512];
            int count;
            // read returns -1 at the end of the stream, and a count of 0 also ends the loop, so
            // both lead to the cleanup in finally.
            while ((count = in.read(buffer)) > 0) {
                receivedData(Arrays.copyOf(buffer, count));
            }
        } catch (IOException | SecurityException e) {
            DQLog.w(TAG, "Session with {} ended: {}", unit.serial, e.getMessage());
            // An error before the unit counted as connected ends a connection attempt, so it goes
            // to onHardwareError with code Integer.MAX_VALUE. After the unit is connected, only
            // the disconnection in finally is reported.
            if (!unit.connected) {
                listener.onHardwareError(this, unit, new DQError(Integer.MAX_VALUE, e.getMessage()));
            }
        } finally {
            sockets.remove(unit.serial);
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
            // Only a unit that counted as connected gets the parent's disconnect and an
            // onDisconnection call, so a failed attempt is reported once, as an error.
            if (unit.connected) {
                super.disconnect(unit);
                listener.onDisconnection(this, unit);
            }
        }
    }

    /**
     * The unit reaches the core as connected only here, after the session is authenticated, not
     * when the socket connects.
     */
    @Override
    public void onAuthenticationSucceded(DQUnit unit) {
        listener.onConnection(this, unit);
    }

    @Override
    public boolean disconnect(DQUnit unit) {
        super.disconnect(unit);
        // A missing socket gives false, for example when the thread has not connected yet or its
        // session has already ended.
        BluetoothSocket socket = sockets.remove(unit.serial);
        if (socket == null) return false;
        try {
            // The session thread sees the closed stream and reports the disconnection.
            socket.close();
        } catch (IOException e) {
            DQLog.w(TAG, "Closing {}: {}", unit.serial, e.getMessage());
        }
        return true;
    }

    @Override
    public DQConnectivityType getDQConnectivityType() {
        return DQConnectivityType.Bluetooth_2_1;
    }

    @Override
    public boolean isAvailable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public Integer getIdentifier() {
        return Defs.HWID_BT21;
    }

    @Override
    public boolean sendData(DQUnit connectedUnit, byte[] data) {
        // The write and the flush run on the caller's thread. A null unit, an unknown serial or
        // null data gives false without sending anything.
        BluetoothSocket socket = connectedUnit == null ? null : sockets.get(connectedUnit.serial);
        if (socket == null || data == null) return false;
        try {
            socket.getOutputStream().write(data);
            socket.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            DQLog.w(TAG, "Sending to {} failed: {}", connectedUnit.serial, e.getMessage());
            return false;
        }
    }
}
