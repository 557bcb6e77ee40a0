package com.peldeto.mmx.user.iuser.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted once the valet mission is created; url is the reservation page to open, empty when none.
 */
public class BOCreateOfferSuccessEvent extends BaseSuccessEvent {

    private final String userEmail;
    private final String url;

    public BOCreateOfferSuccessEvent(String userEmail, String url) {
        this.userEmail = userEmail;
        this.url = url;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUrl() {
        return url;
    }
}
