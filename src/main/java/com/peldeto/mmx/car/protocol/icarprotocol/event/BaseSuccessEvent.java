package com.peldeto.mmx.car.protocol.icarprotocol.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the success events the back-office services post on EventBus: the warning codes the
 * back office sent along with the result.
 */
public abstract class BaseSuccessEvent {

    private List<Integer> warnings = new ArrayList<>();

    public List<Integer> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<Integer> warnings) {
        this.warnings = warnings;
    }
}
