package com.dralelix.sdk.core;

/**
 * Finds units on one transport. Subclasses are loaded by the manager through
 * {@link DQManager#loadModule(Class)} and need a constructor taking a {@link DiscovererListener}.
 */
public abstract class Discoverer {
    protected final DiscovererListener listener;

    public Discoverer(DiscovererListener listener) {
        this.listener = listener;
    }

    /** Identifier of the discoverer, unique among the loaded ones. */
    public abstract Integer getIdentifier();

    public abstract DQConnectivityType getDQConnectivityType();

    public abstract void startDiscovering();

    public abstract void stopDiscovering();
}
