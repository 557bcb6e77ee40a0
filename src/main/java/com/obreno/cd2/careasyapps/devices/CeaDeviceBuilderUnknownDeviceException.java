package com.obreno.cd2.careasyapps.devices;

/**
 * The connection identified a device type the builder does not know.
 */
public class CeaDeviceBuilderUnknownDeviceException extends Exception {

    public CeaDeviceBuilderUnknownDeviceException(String message) {
        super(message);
    }
}
