package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the valet offer is not available at the requested place and time.
 */
public class BOCheckOfferErrorEvent extends BaseErrorEvent {

    private final String userEmail;

    public BOCheckOfferErrorEvent(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
