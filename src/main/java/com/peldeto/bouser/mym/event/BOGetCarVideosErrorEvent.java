package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the car's video playlists could not be read.
 */
public class BOGetCarVideosErrorEvent extends BaseErrorEvent {

    private final String vin;

    public BOGetCarVideosErrorEvent(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
