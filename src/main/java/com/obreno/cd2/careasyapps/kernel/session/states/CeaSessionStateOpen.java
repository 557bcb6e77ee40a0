/*
 * Handles the OPEN state of the shared session's state machine. Outgoing requests must carry a
 * non-null, non-default session key. A token request while the session is opened raises an error.
 * A close request is renamed "session.close" and moves the session to CLOSING. Incoming messages
 * must be non-null; a "Closed" command tears the session down and returns it to INIT, and anything
 * else is ignored.
 */
package com.obreno.cd2.careasyapps.kernel.session.states;

import com.obreno.cd2.careasyapps.kernel.session.CeaSession;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsg;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsgCategory;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * Session has been established and can be used.
 * outputHandler intercepts request session closure and state specific inputHandler acts in consequence with accordingly.
 */
public class CeaSessionStateOpen extends CeaSessionStateMachine
{
	/**
	 * Constructor
	 * @param sess shared object in which we will work and which holds the state.
	 */
	public CeaSessionStateOpen(final CeaSession sess)
	{
		session = sess;
	}

	@Override
	public CeaSessionStateKey getState() {
		return CeaSessionStateKey.OPEN;
	}

	@Override
	public void processOutputMessage(final CeaSessionMsg req) throws CeaSessionStateException {
		PIMSLogger.INSTANCE.v("processOutputMessage: ");
		boolean reqOk = true;

		if (req != null) {
			// A token request with no opened session falls through to the key check below.
			if (req.isToken() && session.isSessionOpened())
			{
				throw new CeaSessionStateException("Session already opened!!");
			} else if ((req.getSessionKey() == null) || req.getSessionKey().equals("00000000-0000-0000-0000-000000000000")) {
				reqOk = false;
			} else if (req.getCategory() == CeaSessionMsgCategory.CLOSE_SESSION) {
				req.setSessionCmd("session.close");
				// From here on, the backend's "Closed" reply is handled by CLOSING, which also
				// disconnects the transport.
				session.setCeaSessionState(new CeaSessionStateClosing(session));
			}
		} else {
			reqOk = false;
		}

		if (!reqOk) {
			PIMSLogger.INSTANCE.v("processOutputMessage: null request");
			throw new CeaSessionStateException("Error processing output message");
		}
	}

	@Override
	public void processInputMessage(final CeaSessionMsg resp) throws CeaSessionStateException {
		PIMSLogger.INSTANCE.v("processInputMessage: ");
		boolean responseOk = true;

		if (resp == null) {
			responseOk = false;
		}

		if (!responseOk) {
			PIMSLogger.INSTANCE.v("processInputMessage: null response");
			throw new CeaSessionStateException("Error processing input message");
		}

		if ((resp.getSessionCmd() != null) && (resp.getSessionCmd().equals("Closed"))) {
			// session closed
			session.stopHeartbeat();
			session.clearSession(false);
			// Unlike CLOSING, the transport stays connected, so INIT can accept a new token
			// request on it.
			session.setCeaSessionState(new CeaSessionStateInit(session));
			session.notifySessionClosed();
		}
		// ignore anything else
	}
}
