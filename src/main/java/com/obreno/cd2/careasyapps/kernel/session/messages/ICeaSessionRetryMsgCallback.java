package com.obreno.cd2.careasyapps.kernel.session.messages;

/**
 * Retry timer of a message: asks for a resend while retries remain, then reports the timeout.
 */
public interface ICeaSessionRetryMsgCallback {
    void onMessageRetryRequest(CeaSessionMsg message);

    void onMessageTimedOut(CeaSessionMsg message);
}
