package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted once the maintenance information of a car is read.
 */
public class BOGetVehicleMaintenanceInfoSuccessEvent extends BaseSuccessEvent {

    private final String vin;

    public BOGetVehicleMaintenanceInfoSuccessEvent(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
