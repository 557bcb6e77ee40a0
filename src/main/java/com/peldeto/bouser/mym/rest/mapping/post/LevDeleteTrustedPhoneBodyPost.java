package com.peldeto.bouser.mym.rest.mapping.post;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the deletion of a trusted phone number of the user's remote (LEV) services.
 */
public class LevDeleteTrustedPhoneBodyPost extends BaseBodyPost {

    @SerializedName("phone_number")
    private final String phoneNumber;
    @SerializedName("email")
    private final String email;

    public LevDeleteTrustedPhoneBodyPost(String token, String siteCode, String phoneNumber, String email) {
        super(token, siteCode);
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }
}
