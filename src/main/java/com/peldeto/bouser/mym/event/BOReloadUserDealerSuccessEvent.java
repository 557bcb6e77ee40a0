package com.peldeto.bouser.mym.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;

/**
 * Posted with the user's preferred after-sales dealer, null when it could not be read.
 */
public class BOReloadUserDealerSuccessEvent extends BaseSuccessEvent {

    private final String userEmail;
    private final DealerBO dealerAPV;

    public BOReloadUserDealerSuccessEvent(String userEmail, DealerBO dealerAPV) {
        this.userEmail = userEmail;
        this.dealerAPV = dealerAPV;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public DealerBO getDealerAPV() {
        return dealerAPV;
    }
}
