package com.peldeto.mmx.user.iuser.event;

/**
 * Posted when the head unit identifier (UIN) of a car was not found.
 */
public class UINNotFound {

    private final String vin;

    public UINNotFound(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
