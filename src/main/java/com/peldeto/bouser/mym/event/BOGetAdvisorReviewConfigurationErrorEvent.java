package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when the review configuration could not be read.
 */
public class BOGetAdvisorReviewConfigurationErrorEvent extends BaseErrorEvent {

    public BOGetAdvisorReviewConfigurationErrorEvent() {
    }
}
