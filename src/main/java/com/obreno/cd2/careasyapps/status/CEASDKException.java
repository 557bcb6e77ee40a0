package com.obreno.cd2.careasyapps.status;

/**
 * Thrown by the connection when a request cannot be sent; the status tells why.
 */
public class CEASDKException extends Exception {

    private final CEAStatus status;

    public CEASDKException(String message, CEAStatus status) {
        super(message);
        this.status = status;
    }

    public CEAStatus getStatus() {
        return status;
    }
}
