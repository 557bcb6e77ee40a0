package com.peldeto.bouser.mym.bo;

/**
 * Success payload of the Salesforce id request: {"sf_id": "..."}.
 */
public class SFIDResponseBO {

    private String sf_id;

    public String getSf_id() { return sf_id; }
    public void setSf_id(String sf_id) { this.sf_id = sf_id; }
}
