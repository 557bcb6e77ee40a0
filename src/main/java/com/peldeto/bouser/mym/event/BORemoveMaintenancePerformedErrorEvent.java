/*
 * Error event that carries the VIN of the car whose maintenance removal failed, plus an optional
 * error code handed to the base class.
 */
package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when a performed maintenance could not be removed.
 */
public class BORemoveMaintenancePerformedErrorEvent extends BaseErrorEvent {

    private final String vin;

    /**
     * Leaves the error code as BaseErrorEvent initialises it.
     */
    public BORemoveMaintenancePerformedErrorEvent(String vin) {
        this.vin = vin;
    }

    /**
     * The code is stored through the inherited setter, after the VIN is assigned.
     */
    public BORemoveMaintenancePerformedErrorEvent(String vin, int errorCode) {
        this.vin = vin;
        setErrorCode(errorCode);
    }

    public String getVin() {
        return vin;
    }
}
