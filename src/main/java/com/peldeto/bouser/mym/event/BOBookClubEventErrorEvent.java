package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when booking a club event or benefit failed.
 */
public class BOBookClubEventErrorEvent extends BaseErrorEvent {

    public BOBookClubEventErrorEvent() {
    }
}
