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

    /**
     * The count as a whole number; the server sends it as a JSON number, which arrives as a double.
     */
    public int getCount() {
        return (int) count;
    }
}
