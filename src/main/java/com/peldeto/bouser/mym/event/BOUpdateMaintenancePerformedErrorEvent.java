package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when a performed maintenance could not be recorded.
 */
public class BOUpdateMaintenancePerformedErrorEvent extends BaseErrorEvent {

    private final String vin;

    public BOUpdateMaintenancePerformedErrorEvent(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
