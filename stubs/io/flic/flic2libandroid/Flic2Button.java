// Stands in for the Flic 2 button SDK (io.flic:flic2lib-android), which no registry serves: a
// paired button as the SDK describes it. Plain device stand-in (see Flic2Manager).
package io.flic.flic2libandroid;

import java.util.concurrent.CopyOnWriteArrayList;

public class Flic2Button {
    public static final int CONNECTION_STATE_DISCONNECTED = 0;
    public static final int CONNECTION_STATE_CONNECTING = 1;
    public static final int CONNECTION_STATE_CONNECTED_STARTING = 2;
    public static final int CONNECTION_STATE_CONNECTED_READY = 3;

    private final String bdAddr;
    private final String name;
    private int connectionState = CONNECTION_STATE_DISCONNECTED;
    private boolean unpaired = false;
    private final CopyOnWriteArrayList<Flic2ButtonListener> listeners = new CopyOnWriteArrayList<>();

    Flic2Button(String bdAddr, String name) {
        this.bdAddr = bdAddr;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public boolean isUnpaired() {
        return unpaired;
    }

    /** Asks for a connection; without a Bluetooth stack it stays pending. */
    public void connect() {
        if (!unpaired && connectionState == CONNECTION_STATE_DISCONNECTED) connectionState = CONNECTION_STATE_CONNECTING;
    }

    public void disconnectOrAbortPendingConnection() {
        boolean wasConnected = connectionState != CONNECTION_STATE_DISCONNECTED;
        connectionState = CONNECTION_STATE_DISCONNECTED;
        if (wasConnected) {
            for (Flic2ButtonListener listener : listeners) listener.onDisconnect(this);
        }
    }

    public void addListener(Flic2ButtonListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Flic2ButtonListener listener) {
        listeners.remove(listener);
    }

    void markUnpaired() {
        unpaired = true;
        connectionState = CONNECTION_STATE_DISCONNECTED;
        for (Flic2ButtonListener listener : listeners) listener.onUnpaired(this);
    }

    @Override
    public String toString() {
        return "Flic2Button{" + bdAddr + ", " + name + "}";
    }
}
