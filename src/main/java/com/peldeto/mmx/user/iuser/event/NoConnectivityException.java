package com.peldeto.mmx.user.iuser.event;

/**
 * Thrown by back-office requests started while the device is offline; no request is sent then.
 */
public class NoConnectivityException extends Exception {

    public NoConnectivityException() {
        super("No network connectivity");
    }
}
