/*
 * Immutable success event whose only payload is the VIN of the car whose data was sent, stored as
 * given.
 */
package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted once the car data is sent.
 */
public class BOSendCarDataSuccessEvent extends BaseSuccessEvent {

    private final String vin;

    public BOSendCarDataSuccessEvent(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
