package com.obreno.cd2.careasyapps.kernel.session.states;

import com.obreno.cd2.careasyapps.kernel.session.CeaSession;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsg;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * This state is entered from OPEN state after having sent a "closeSession".
 * State specific inputHandler treats a "Closed" message received from the backend to confirm the closure of the session on the backend side.
 * All received message outside this "session closure" sequence are ignored.
 */
public class CeaSessionStateClosing extends CeaSessionStateMachine
{
	/**
	 * Constructor
	 * @param sess shared object on which we work and which holds the current state.
	 */
	public CeaSessionStateClosing(final CeaSession sess)
	{
		session = sess;
	}

	@Override
	public CeaSessionStateKey getState() {
		return CeaSessionStateKey.CLOSING;
	}

	@Override
	public void processOutputMessage(final CeaSessionMsg req) throws CeaSessionStateException {
		// Output messages pass through unchanged in this state and never throw, not even on null.
		PIMSLogger.INSTANCE.v("processOutputMessage: ");
		// Nothing special to be done here.
	}

	@Override
	public void processInputMessage(final CeaSessionMsg resp) throws CeaSessionStateException {
		PIMSLogger.INSTANCE.v("processInputMessage: ");

		// Only a non-null message whose sessionCmd is exactly "Closed" ends the closing sequence.
		// Null and every other message leave the state unchanged and raise no exception.
		if ((resp != null) && (resp.getSessionCmd() != null) && resp.getSessionCmd().equals("Closed"))
		{
			// session closed
			session.clearSession(false);
			// The session is cleared and the state returned to INIT before the transport is
			// dropped.
			session.setCeaSessionState(new CeaSessionStateInit(session)); // Close session for good.
			session.disconnectTransport();
		}
		// ignore anything else
	}
}
