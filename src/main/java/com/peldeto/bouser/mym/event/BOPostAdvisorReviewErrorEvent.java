package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when a dealer or vehicle review could not be sent.
 */
public class BOPostAdvisorReviewErrorEvent extends BaseErrorEvent {

    public BOPostAdvisorReviewErrorEvent() {
    }
}
