package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the mobility pass could not be read.
 */
public class BOMobilityPassV1ErrorEvent extends BaseErrorEvent {

    public BOMobilityPassV1ErrorEvent() {
    }
}
