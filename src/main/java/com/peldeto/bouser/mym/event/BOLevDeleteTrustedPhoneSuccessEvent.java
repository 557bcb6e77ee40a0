package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted with the back-office answer to deleting a trusted phone number.
 */
public class BOLevDeleteTrustedPhoneSuccessEvent extends BaseSuccessEvent {

    private final Boolean deleted;

    public BOLevDeleteTrustedPhoneSuccessEvent(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getDeleted() {
        return deleted;
    }
}
