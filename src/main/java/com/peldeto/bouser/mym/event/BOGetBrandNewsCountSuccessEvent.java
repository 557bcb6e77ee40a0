package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted with the number of new brand news.
 */
public class BOGetBrandNewsCountSuccessEvent extends BaseSuccessEvent {

    private final double count;

    public BOGetBrandNewsCountSuccessEvent(double count) {
        this.count = count;
    }

    public double getCount() {
        return count;
    }
}
