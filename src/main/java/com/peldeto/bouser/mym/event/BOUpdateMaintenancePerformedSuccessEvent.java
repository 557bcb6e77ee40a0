package com.peldeto.bouser.mym.event;

import com.peldeto.bouser.mym.bo.AbstractMaintenanceBO;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted once a performed maintenance is recorded, with the step it was recorded on.
 */
public class BOUpdateMaintenancePerformedSuccessEvent extends BaseSuccessEvent {

    private final String vin;
    private final AbstractMaintenanceBO stepBO;

    public BOUpdateMaintenancePerformedSuccessEvent(String vin, AbstractMaintenanceBO stepBO) {
        this.vin = vin;
        this.stepBO = stepBO;
    }

    public String getVin() {
        return vin;
    }

    public AbstractMaintenanceBO getStepBO() {
        return stepBO;
    }
}
