package com.peldeto.bouser.mym.bo;

/**
 * Salesforce id of the user and when it was fetched ("yyyy-MM-dd HH:mm:ss").
 */
public class SFIDExtraBO {

    private String sfid;
    private String sfidTimeStamp;

    public String getSfid() { return sfid; }
    public void setSfid(String sfid) { this.sfid = sfid; }
    public String getSfidTimeStamp() { return sfidTimeStamp; }
    public void setSfidTimeStamp(String sfidTimeStamp) { this.sfidTimeStamp = sfidTimeStamp; }
}
