package com.obreno.cd2.careasyapps.kernel.session.states;

import com.obreno.cd2.careasyapps.kernel.session.CeaSession;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsg;

/**
 * One state of a session. Each state checks the messages going out and coming in, and moves the
 * session it belongs to into the next state.
 */
public abstract class CeaSessionStateMachine {

    /**
     * The session this state belongs to and switches.
     */
    protected CeaSession session;

    public abstract CeaSessionStateKey getState();

    public abstract void processOutputMessage(CeaSessionMsg req) throws CeaSessionStateException;

    public abstract void processInputMessage(CeaSessionMsg resp) throws CeaSessionStateException;
}
