package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted when the back office accepted to bring back the car of a valet mission.
 */
public class BOBackMissionSuccessEvent extends BaseSuccessEvent {

    public BOBackMissionSuccessEvent() {
    }
}
