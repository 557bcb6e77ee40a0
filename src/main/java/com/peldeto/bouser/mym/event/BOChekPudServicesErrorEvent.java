package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the pick-up and delivery services are not available for the car.
 */
public class BOChekPudServicesErrorEvent extends BaseErrorEvent {

    public BOChekPudServicesErrorEvent() {
    }
}
