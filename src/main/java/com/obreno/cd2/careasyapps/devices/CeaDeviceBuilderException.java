package com.obreno.cd2.careasyapps.devices;

/**
 * A device could not be built for the connection.
 */
public class CeaDeviceBuilderException extends Exception {

    public CeaDeviceBuilderException(String message) {
        super(message);
    }
}
