package com.obreno.cd2.careasyapps.kernel.session.states;

import com.obreno.cd2.careasyapps.kernel.session.CeaSession;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsg;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * This State is entered after sending the Token.open to the backend.
 * State specific inputHandler take into account only sessionCmd  with a Key different from default which means we are entering de Open state.
 * The parameter of session as well as the timer for heartbeat are then set, and the session is saved.
 */
public class CeaSessionStateOpening extends CeaSessionStateMachine
{
	/**
	 * Constructor.
	 * @param sess shared object on which we will work and which hold the current state.
	 */
	public CeaSessionStateOpening(final CeaSession sess)
	{
		session = sess;
	}

	@Override
	public CeaSessionStateKey getState() {
		return CeaSessionStateKey.OPENING;
	}

	@Override
	public void processOutputMessage(final CeaSessionMsg req) throws CeaSessionStateException {
		PIMSLogger.INSTANCE.v("processOutputMessage: ");
		// Nothing special to be done here.
	}

	@Override
	public void processInputMessage(final CeaSessionMsg resp) throws CeaSessionStateException {
		boolean sessionOpened = false;
		PIMSLogger.INSTANCE.v("processInputMessage: ");

		if (resp != null) {
			// Only token replies decide the outcome. Null and non-token messages are ignored, and
			// this method never throws.
			if (resp.isToken())
			{
				if ((resp.getSessionCmd() != null) && resp.getSessionCmd().equals("Opened") && (resp.getSessionKey() != null) && !resp.getSessionKey()
						.equals("00000000-0000-0000-0000-000000000000")) {
					PIMSLogger.INSTANCE.v("processInputMessage: Session Opened");
					// setSessionKey must come before saveSession so the stored data holds the key
					// just received.
					session.setCeaSessionState(new CeaSessionStateOpen(session));
					session.setSessionKey(resp.getSessionKey());
					session.launchHeartbeat();
					session.saveSession();
					sessionOpened = true;
				}

				if (!sessionOpened) {
					PIMSLogger.INSTANCE.v("processInputMessage: No session opened.");
					// Any token reply other than "Opened" with a real key falls back to INIT, so a
					// new open can be tried.
					session.setCeaSessionState(new CeaSessionStateInit(session));
				}
			} else {
				// The key is checked but non token messages are ignored
				"00000000-0000-0000-0000-000000000000".equals(resp.getSessionKey());
			}
		}
	}
}
