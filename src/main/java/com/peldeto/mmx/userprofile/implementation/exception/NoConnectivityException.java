package com.peldeto.mmx.userprofile.implementation.exception;

/**
 * Thrown by user profile requests started while the device is offline.
 */
public class NoConnectivityException extends Exception {

    public NoConnectivityException() {
        super("No network connectivity");
    }
}
