package com.peldeto.mmx.user.iuser.event;

/**
 * Posted when the user back office refuses this version of the app (HTTP 426).
 */
public class BOApiIncompatible {
}
