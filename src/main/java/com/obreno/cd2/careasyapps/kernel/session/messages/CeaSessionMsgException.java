package com.obreno.cd2.careasyapps.kernel.session.messages;

/**
 * A session message or payload could not be built or parsed.
 */
public class CeaSessionMsgException extends Exception {

    public CeaSessionMsgException(String message) {
        super(message);
    }
}
