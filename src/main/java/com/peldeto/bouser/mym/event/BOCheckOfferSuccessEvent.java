package com.peldeto.bouser.mym.event;

import com.peldeto.bouser.mym.bo.OfferBO;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted with the valet offer available at the requested place and time.
 */
public class BOCheckOfferSuccessEvent extends BaseSuccessEvent {

    private final String userEmail;
    private final OfferBO offer;

    public BOCheckOfferSuccessEvent(String userEmail, OfferBO offer) {
        this.userEmail = userEmail;
        this.offer = offer;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public OfferBO getOffer() {
        return offer;
    }
}
