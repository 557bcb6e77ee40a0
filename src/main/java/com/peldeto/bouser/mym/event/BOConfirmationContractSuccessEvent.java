package com.peldeto.bouser.mym.event;

import com.peldeto.bouser.mym.bo.UserContractMergeBO;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;

/**
 * Posted once a club contract is activated; the contract is null when it could not be read.
 */
public class BOConfirmationContractSuccessEvent extends BaseSuccessEvent {

    private final UserContractMergeBO clubContractBO;

    public BOConfirmationContractSuccessEvent(UserContractMergeBO clubContractBO) {
        this.clubContractBO = clubContractBO;
    }

    public UserContractMergeBO getClubContractBO() {
        return clubContractBO;
    }
}
