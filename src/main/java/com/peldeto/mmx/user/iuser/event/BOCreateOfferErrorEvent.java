package com.peldeto.mmx.user.iuser.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the valet mission could not be created.
 */
public class BOCreateOfferErrorEvent extends BaseErrorEvent {

    private final String userEmail;

    public BOCreateOfferErrorEvent(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
