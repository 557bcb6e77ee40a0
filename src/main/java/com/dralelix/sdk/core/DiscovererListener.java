package com.dralelix.sdk.core;

/** Receives the units a {@link Discoverer} finds. */
public interface DiscovererListener {
    void onDQUnitDiscovered(String serial, HardwareIdentifier identifier);

    void onDiscovererError(Discoverer discoverer, DQError error);
}
