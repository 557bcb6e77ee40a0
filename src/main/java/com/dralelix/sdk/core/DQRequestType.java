package com.dralelix.sdk.core;

/** Kinds of command requests sent to an object, as reported back in their acknowledgements. */
public enum DQRequestType {
    READ,
    SUBSCRIBE,
    UNSUBSCRIBE
}
