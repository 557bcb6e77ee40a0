package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when activating a club contract failed.
 */
public class BOContracConfirmationErrorEvent extends BaseErrorEvent {

    public BOContracConfirmationErrorEvent() {
    }
}
