/*
 * Immutable success event that wraps the MobilityPassV1 object from the rest.mapping package
 * itself, with no conversion to a business object.
 */
package com.peldeto.bouser.mym.event;

import com.peldeto.bouser.mym.rest.mapping.MobilityPassV1;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted with the mobility pass of a car.
 */
public class BOMobilityPassV1SuccessEvent extends BaseSuccessEvent {

    /**
     * Stored as given; a null is accepted and returned unchanged.
     */
    private final MobilityPassV1 mobilityPassV1;

    public BOMobilityPassV1SuccessEvent(MobilityPassV1 mobilityPassV1) {
        this.mobilityPassV1 = mobilityPassV1;
    }

    public MobilityPassV1 getMobilityPassV1() {
        return mobilityPassV1;
    }
}
