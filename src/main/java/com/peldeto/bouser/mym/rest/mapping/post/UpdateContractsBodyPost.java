package com.peldeto.bouser.mym.rest.mapping.post;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the BTA contract reading: the secure code of the car's BTA box.
 */
public class UpdateContractsBodyPost extends BaseBodyPost {

    @SerializedName("code_secure")
    private final String codeSecure;

    public UpdateContractsBodyPost(String token, String siteCode, String codeSecure) {
        super(token, siteCode);
        this.codeSecure = codeSecure;
    }

    public String getCodeSecure() {
        return codeSecure;
    }
}
