package com.peldeto.mmx.user.iuser.event;

/**
 * Posted when the head unit identifier (UIN) of a car could not be read because of an unrecoverable error.
 */
public class UINFatalError {

    private final String vin;

    public UINFatalError(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
