package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted when the pick-up and delivery services are available for the car.
 */
public class BOChekPudServicesSuccessEvent extends BaseSuccessEvent {

    public BOChekPudServicesSuccessEvent() {
    }
}
