package com.peldeto.bouser.mym.event;

import com.peldeto.bouser.mym.bo.AdvisorReviewConfigurationBO;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;
import com.peldeto.mmx.user.iuser.bo.EnumTypeDealer;

/**
 * Posted with the limits a review must respect. typeDealer is set for a dealer review and null
 * for a vehicle review.
 */
public class BOGetAdvisorReviewConfigurationSuccessEvent extends BaseSuccessEvent {

    private final AdvisorReviewConfigurationBO configurationBO;
    private final EnumTypeDealer typeDealer;

    public BOGetAdvisorReviewConfigurationSuccessEvent(AdvisorReviewConfigurationBO configurationBO) {
        this(configurationBO, null);
    }

    public BOGetAdvisorReviewConfigurationSuccessEvent(AdvisorReviewConfigurationBO configurationBO, EnumTypeDealer typeDealer) {
        this.configurationBO = configurationBO;
        this.typeDealer = typeDealer;
    }

    public AdvisorReviewConfigurationBO getConfigurationBO() {
        return configurationBO;
    }

    public EnumTypeDealer getTypeDealer() {
        return typeDealer;
    }
}
