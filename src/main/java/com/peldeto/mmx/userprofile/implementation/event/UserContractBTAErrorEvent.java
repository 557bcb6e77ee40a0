package com.peldeto.mmx.userprofile.implementation.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the BTA contract of the selected car could not be refreshed.
 */
public class UserContractBTAErrorEvent extends BaseErrorEvent {

    private final String vin;

    public UserContractBTAErrorEvent(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
