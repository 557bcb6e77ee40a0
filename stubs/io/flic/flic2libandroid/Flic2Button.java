// Stands in for the Flic 2 button SDK (io.flic:flic2lib-android), which no registry serves: a
// paired button as the SDK describes it, connected to the button stand-in (see Flic2Manager): its clicks
// reach the listeners on the SDK's handler.
package io.flic.flic2libandroid;

import android.os.Handler;

import com.peldeto.mym.start.FlicButton;

import java.util.concurrent.CopyOnWriteArrayList;

public class Flic2Button {
    public static final int CONNECTION_STATE_DISCONNECTED = 0;
    public static final int CONNECTION_STATE_CONNECTING = 1;
    public static final int CONNECTION_STATE_CONNECTED_STARTING = 2;
    public static final int CONNECTION_STATE_CONNECTED_READY = 3;

    private final String bdAddr;
    private final String name;
    private final FlicButton device;
    private final Handler handler;
    /** What the button, once connected, calls on each press. */
    private final Runnable clicks = new Runnable() {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (Flic2ButtonListener listener : listeners) {
                        listener.onButtonSingleOrDoubleClickOrHold(Flic2Button.this, false, false,
                                System.currentTimeMillis(), true, false, false);
                    }
                }
            });
        }
    };
    private int connectionState = CONNECTION_STATE_DISCONNECTED;
    private boolean unpaired = false;
    private final CopyOnWriteArrayList<Flic2ButtonListener> listeners = new CopyOnWriteArrayList<>();

    Flic2Button(FlicButton device, Handler handler) {
        this.bdAddr = device.getAddress();
        this.name = device.getName();
        this.device = device;
        this.handler = handler;
    }

    /** Pairs with the button (it must be waiting to be paired), which leaves it connected: the listeners hear of it next. */
    boolean pair() {
        if (!device.connect(clicks, true)) return false;
        connectionState = CONNECTION_STATE_CONNECTED_READY;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Flic2ButtonListener listener : listeners) listener.onConnect(Flic2Button.this);
                for (Flic2ButtonListener listener : listeners) listener.onReady(Flic2Button.this, System.currentTimeMillis());
            }
        });
        return true;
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

    /** Asks for a connection: made when the button is in range (the listeners hear of it), else it stays pending. */
    public void connect() {
        if (unpaired || connectionState != CONNECTION_STATE_DISCONNECTED) return;
        connectionState = CONNECTION_STATE_CONNECTING;
        if (device.connect(clicks, false)) {
            connectionState = CONNECTION_STATE_CONNECTED_READY;
            for (Flic2ButtonListener listener : listeners) listener.onConnect(this);
            for (Flic2ButtonListener listener : listeners) listener.onReady(this, System.currentTimeMillis());
        }
    }

    public void disconnectOrAbortPendingConnection() {
        boolean wasConnected = connectionState != CONNECTION_STATE_DISCONNECTED;
        connectionState = CONNECTION_STATE_DISCONNECTED;
        device.disconnect(clicks);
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
        device.disconnect(clicks);
        for (Flic2ButtonListener listener : listeners) listener.onUnpaired(this);
    }

    @Override
    public String toString() {
        return "Flic2Button{" + bdAddr + ", " + name + "}";
    }
}
