package com.dralelix.sdk.core;

/** How a unit is reached on one transport. */
public abstract class HardwareIdentifier {
    public abstract DQConnectivityType getConnectivityType();
}
