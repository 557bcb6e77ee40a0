package com.dralelix.sdk.core;

/**
 * A transport to units (classic Bluetooth, MQTT...): opens and closes the session of a unit and
 * carries its bytes. Its events go to {@link #listener}, the SDK's core.
 */
abstract class HardwareModule {

    /** Events of the transport. */
    interface Listener {
        void onHardwareError(HardwareModule module, DQUnit unit, DQError error);

        void onDataReceived(HardwareModule module, DQUnit unit, byte[] data);

        void onConnection(HardwareModule module, DQUnit unit);

        void onDisconnection(HardwareModule module, DQUnit unit);
    }

    protected Listener listener = CoreLogic.MAIN_INSTANCE;

    /** Starts opening the session of the unit; the outcome arrives on the listener. */
    public abstract boolean connect(DQUnit unit);

    public abstract boolean disconnect(DQUnit unit);

    public abstract DQConnectivityType getDQConnectivityType();

    /** Whether the transport can be used on this phone now. */
    public abstract boolean isAvailable();

    public abstract Integer getIdentifier();

    /** Sends bytes to a connected unit; false when they could not be sent. */
    public abstract boolean sendData(DQUnit connectedUnit, byte[] data);
}
