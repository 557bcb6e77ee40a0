package com.peldeto.bouser.mym.rest.mapping;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the recall campaign check of a VIN. messageType 1 carries the campaigns, 2 means the
 * vehicle is concerned by none, 3 to 5 are errors described by messageContent.
 */
public class RecallCampaign {

    @SerializedName("message_type")
    private int messageType;
    @SerializedName("message_content")
    private String messageContent;
    private List<Campaigns> campaigns;

    public int getMessageType() { return messageType; }
    public void setMessageType(int messageType) { this.messageType = messageType; }
    public String getMessageContent() { return messageContent; }
    public void setMessageContent(String messageContent) { this.messageContent = messageContent; }
    public List<Campaigns> getCampaigns() { return campaigns; }
    public void setCampaigns(List<Campaigns> campaigns) { this.campaigns = campaigns; }
}
