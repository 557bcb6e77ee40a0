package com.obreno.cd2.careasyapps.kernel.session.states;

import com.obreno.cd2.careasyapps.kernel.session.CeaSession;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsg;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * This State is entered once the connection has been established, or after a session has been closed.
 * The outputHandler turns a token request into a "session.open" command and switches to OPENING.
 * Other output messages must carry the default session key and non-zero channels.
 */
public class CeaSessionStateInit extends CeaSessionStateMachine
{
	/**
	 * Constructor
	 * @param sess shared object in which we will work and hold the state.
	 */
	public CeaSessionStateInit(final CeaSession sess)
	{
		session = sess;
	}

	@Override
	public CeaSessionStateKey getState() {
		return CeaSessionStateKey.INIT;
	}

	@Override
	public void processOutputMessage(final CeaSessionMsg req) throws CeaSessionStateException {
		PIMSLogger.INSTANCE.v("processOutputMessage: ");
		// Null, a session key other than the all-zero key, or a "0" source or destination channel
		// rejects the message. Token requests go through the same check.
		boolean reqOk = true;

		if (req != null) {
			if (req.isToken()) {
				// It should be token.open => we can process open session
				req.setSessionCmd("session.open");
				// A token request is relabelled "session.open", and the next input is handled by
				// OPENING.
				session.setCeaSessionState(new CeaSessionStateOpening(session));
			}
			// Should not have any other messages
			if (!req.getSessionKey().equals("00000000-0000-0000-0000-000000000000")
					|| (req.getSrcChannel().equals("0") || req.getDstChannel().equals("0"))) reqOk = false;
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

		// In INIT, any non-null input is accepted without a state change. Only null throws.
		if (resp != null) {
			// The key is checked but the response is accepted whatever its value
			resp.getSessionKey().equals("00000000-0000-0000-0000-000000000000");
		} else {
			responseOk = false;
		}
		if (!responseOk) {
			PIMSLogger.INSTANCE.v("processInputMessage: null response");
			throw new CeaSessionStateException("Error processing input message");
		}
	}
}
