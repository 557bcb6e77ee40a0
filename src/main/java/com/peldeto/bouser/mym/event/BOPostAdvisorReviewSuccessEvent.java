package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted once a dealer or vehicle review is sent.
 */
public class BOPostAdvisorReviewSuccessEvent extends BaseSuccessEvent {

    public BOPostAdvisorReviewSuccessEvent() {
    }
}
