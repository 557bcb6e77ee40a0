package com.peldeto.mmx.user.iuser.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the BTA contract of a car could not be read (secure code errors are 131 to 133).
 */
public class BOGetUserContractBTAErrorEvent extends BaseErrorEvent {

    private final String userEmail;
    private final String vin;

    public BOGetUserContractBTAErrorEvent(String userEmail, String vin) {
        this.userEmail = userEmail;
        this.vin = vin;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getVin() {
        return vin;
    }
}
