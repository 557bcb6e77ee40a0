package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the club offers could not be read.
 */
public class BOGetClubOffersErrorEvent extends BaseErrorEvent {

    public BOGetClubOffersErrorEvent() {
    }
}
