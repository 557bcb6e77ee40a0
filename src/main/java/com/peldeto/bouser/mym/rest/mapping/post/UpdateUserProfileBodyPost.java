/*
 * Adds the given profile, under the key profile, to the token and site code that BaseBodyPost
 * already carries.
 */
package com.peldeto.bouser.mym.rest.mapping.post;

import com.google.gson.annotations.SerializedName;
import com.peldeto.bouser.mym.rest.mapping.UserInfo;

/**
 * Body of the profile update: the whole profile to store.
 */
public class UpdateUserProfileBodyPost extends BaseBodyPost {

    @SerializedName("profile")
    private final UserInfo.Profile profile;

    public UpdateUserProfileBodyPost(String token, String siteCode, UserInfo.Profile profile) {
        super(token, siteCode);
        // Only the reference is stored, so edits made to the profile before serialization are sent
        // as well.
        this.profile = profile;
    }

    public UserInfo.Profile getProfile() {
        return profile;
    }
}
