package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the user's dealers could not be reloaded.
 */
public class BOReloadUserDealerErrorEvent extends BaseErrorEvent {

    private final String userEmail;

    public BOReloadUserDealerErrorEvent(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserEmail() {
        return userEmail;
    }
}
