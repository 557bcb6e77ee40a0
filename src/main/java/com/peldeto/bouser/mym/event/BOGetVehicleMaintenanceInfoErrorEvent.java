package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the maintenance information of a car could not be read.
 */
public class BOGetVehicleMaintenanceInfoErrorEvent extends BaseErrorEvent {

    private final String vin;

    public BOGetVehicleMaintenanceInfoErrorEvent(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
