package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when bringing back the car of a valet mission failed.
 */
public class BOBackMissionErrorEvent extends BaseErrorEvent {

    public BOBackMissionErrorEvent() {
    }
}
