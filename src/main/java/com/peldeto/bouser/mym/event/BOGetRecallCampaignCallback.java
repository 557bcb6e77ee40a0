package com.peldeto.bouser.mym.event;

import com.peldeto.bouser.mym.rest.mapping.RecallCampaign;

/**
 * Receives the outcome of BOUserService.getRecallCampaign, which reports through this callback
 * instead of EventBus.
 */
public interface BOGetRecallCampaignCallback {

    void getRecallCampaignSuccess(RecallCampaign recallCampaign);

    void getRecallCampaignError(BOGetRecallCampaignErrorEvent error);
}
