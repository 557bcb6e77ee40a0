package com.obreno.cd2.careasyapps.kernel.session.states;

/**
 * States of a CEA session.
 */
public enum CeaSessionStateKey {
    NOT_INIT,
    INIT,
    OPENING,
    OPEN,
    CLOSING,
    RECONNECT
}
