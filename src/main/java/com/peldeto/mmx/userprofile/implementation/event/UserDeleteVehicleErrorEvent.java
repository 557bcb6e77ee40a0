package com.peldeto.mmx.userprofile.implementation.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when a car could not be removed from the user's account.
 */
public class UserDeleteVehicleErrorEvent extends BaseErrorEvent {

    private final String vin;

    public UserDeleteVehicleErrorEvent(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
