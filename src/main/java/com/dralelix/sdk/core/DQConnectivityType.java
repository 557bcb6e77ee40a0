package com.dralelix.sdk.core;

/**
 * Transports a DraleLix unit can be reached through. Only enabled transports take part in
 * discovery and connection.
 */
public enum DQConnectivityType {
    Bluetooth_2_1,
    Bluetooth_LE,
    Mqtt;

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
