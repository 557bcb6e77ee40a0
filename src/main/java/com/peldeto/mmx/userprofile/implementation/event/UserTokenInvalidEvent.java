package com.peldeto.mmx.userprofile.implementation.event;

/**
 * Posted when the user's session token is no longer valid; listeners send the user back to sign-in.
 */
public class UserTokenInvalidEvent {

    public UserTokenInvalidEvent() {
    }
}
