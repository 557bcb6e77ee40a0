package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the number of brand news could not be read.
 */
public class BOGetBrandNewsCountErrorEvent extends BaseErrorEvent {

    public BOGetBrandNewsCountErrorEvent() {
    }
}
