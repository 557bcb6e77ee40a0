package com.obreno.cd2.careasyapps.devices;

import com.obreno.cd2.careasyapps.CeaConnection;

import java.net.URI;

/**
 * Anything the factory finds behind a transport endpoint. Each device talks through one
 * CeaConnection, which also gives its URI.
 */
public abstract class Device {

    protected CeaConnection ceaConnection;

    public CeaConnection getCeaConnection() {
        return ceaConnection;
    }

    /**
     * Null when the device has no connection.
     */
    public URI getURI() {
        return ceaConnection != null ? ceaConnection.getURI() : null;
    }
}
