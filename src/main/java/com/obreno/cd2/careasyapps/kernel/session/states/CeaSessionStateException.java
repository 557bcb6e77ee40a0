package com.obreno.cd2.careasyapps.kernel.session.states;

/**
 * The current state rejects a message.
 */
public class CeaSessionStateException extends Exception {

    public CeaSessionStateException(String message) {
        super(message);
    }
}
