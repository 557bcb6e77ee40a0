package com.peldeto.mmx.user.iuser.event;

/**
 * Posted when the user back office rejects the user's token (HTTP 401); listeners send the user
 * back to sign-in.
 */
public class BOTokenInvalidEvent {
}
