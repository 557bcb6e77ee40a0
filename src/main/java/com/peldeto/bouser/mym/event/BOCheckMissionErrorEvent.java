package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when no valet mission could be found for the user.
 */
public class BOCheckMissionErrorEvent extends BaseErrorEvent {

    public BOCheckMissionErrorEvent() {
    }
}
