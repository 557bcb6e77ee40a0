package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the account could not be deleted.
 */
public class BOUnsubscribeErrorEvent extends BaseErrorEvent {

    private final String userEmail;

    public BOUnsubscribeErrorEvent(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
