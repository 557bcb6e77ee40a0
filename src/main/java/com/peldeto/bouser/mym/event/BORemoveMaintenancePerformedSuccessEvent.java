package com.peldeto.bouser.mym.event;

import com.peldeto.bouser.mym.bo.AbstractMaintenanceBO;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted once a performed maintenance is removed, with the step it was recorded on.
 */
public class BORemoveMaintenancePerformedSuccessEvent extends BaseSuccessEvent {

    private final String vin;
    private final AbstractMaintenanceBO stepBO;

    public BORemoveMaintenancePerformedSuccessEvent(String vin, AbstractMaintenanceBO stepBO) {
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
