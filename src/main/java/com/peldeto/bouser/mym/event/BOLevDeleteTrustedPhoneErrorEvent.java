package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the trusted phone number could not be deleted.
 */
public class BOLevDeleteTrustedPhoneErrorEvent extends BaseErrorEvent {

    public BOLevDeleteTrustedPhoneErrorEvent() {
    }
}
