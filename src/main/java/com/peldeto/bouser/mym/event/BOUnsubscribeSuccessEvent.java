package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted once the account is deleted and the local cache cleared.
 */
public class BOUnsubscribeSuccessEvent extends BaseSuccessEvent {

    private final String userEmail;

    public BOUnsubscribeSuccessEvent(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
