package com.obreno.cd2.careasyapps.kernel.transport.bluetooth;

import java.util.UUID;

/**
 * A thread that sets up one RFCOMM link, accepting it as a server or opening it as a client, for
 * one service UUID.
 */
public abstract class ConnectionThread extends Thread {

    protected UUID mUUID;
    protected String serviceName;

    public UUID getUUID() {
        return mUUID;
    }

    public String getServiceName() {
        return serviceName;
    }

    abstract void closeConnection();
}
