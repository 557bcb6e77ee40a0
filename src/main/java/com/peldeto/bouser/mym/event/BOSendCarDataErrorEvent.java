package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the car data could not be sent.
 */
public class BOSendCarDataErrorEvent extends BaseErrorEvent {

    private final String vin;

    public BOSendCarDataErrorEvent(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
