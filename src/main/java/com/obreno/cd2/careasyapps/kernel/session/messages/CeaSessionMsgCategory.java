package com.obreno.cd2.careasyapps.kernel.session.messages;

/**
 * How the session handles a message: plain request, heartbeat, subscription (pending, then done
 * once the head unit accepts it), unsubscription or session close.
 */
public enum CeaSessionMsgCategory {
    DATA,
    HEARTBEAT,
    SUBSCRIBE,
    SUBSCRIPTION_DONE,
    UNSUBSCRIBE,
    CLOSE_SESSION
}
