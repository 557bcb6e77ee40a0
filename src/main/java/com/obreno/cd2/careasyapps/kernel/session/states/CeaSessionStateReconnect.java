package com.obreno.cd2.careasyapps.kernel.session.states;

import com.obreno.cd2.careasyapps.kernel.session.CeaSession;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsg;
import com.obreno.cd2.careasyapps.status.CEACommunicationsStatus;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * This is the initial state for resuming the connection to the Back-end via Websockets. The new connection is requested to resume an opened session.
 * The session key is not erased but a new connection is initiated.
 * State specific inputHandler treat the "Opened" sessionCmd received from the backend.
 * State specific outputHandler ensures that the message is indeed a new connection request and sets correctly its sessionCmd.
 */
public class CeaSessionStateReconnect extends CeaSessionStateMachine
{
	/**
	 * Constructor
	 * @param sess shared object into which we work and hold the state.
	 */
	public CeaSessionStateReconnect(final CeaSession sess)
	{
		session = sess;
	}

	@Override
	public CeaSessionStateKey getState() {
		return CeaSessionStateKey.RECONNECT;
	}

	@Override
	public void processOutputMessage(final CeaSessionMsg req) throws CeaSessionStateException {
		PIMSLogger.INSTANCE.v("processOutputMessage: ");
		boolean reqOk = true;

		if (req == null) {
			reqOk = false;
		} else if (req.getSessionKey().equals("00000000-0000-0000-0000-000000000000") || req.getSrcChannel().equals("0")
				|| req.getDstChannel().equals("0")) {
			reqOk = false;
		} else {
			req.setSessionCmd("session.newconnection");
		}

		if (!reqOk) {
			PIMSLogger.INSTANCE.v("processOutputMessage: error in output message");
			throw new CeaSessionStateException("Error processing output message");
		}
	}

	@Override
	public void processInputMessage(final CeaSessionMsg resp) throws CeaSessionStateException {
		PIMSLogger.INSTANCE.v("processInputMessage: ");
		boolean reconnectionFailed = false;
		boolean reconnectionSucceeded = false;

		if (resp != null) {
			// A payload status other than OK is checked first and overrides any "Opened" in the
			// same message.
			if ((resp.getPayload() != null) && (resp.getPayload().getStatus() != CEACommunicationsStatus.OK.getCode())) {
				reconnectionFailed = true;
			}
			else if ((resp.getSessionCmd() != null) && (resp.getSessionCmd().equals("Opened"))) {
				if ((resp.getSessionKey() != null) && (!resp.getSessionKey().equals("00000000-0000-0000-0000-000000000000"))) {
					// The existing session key is kept. Unlike OPENING, the key in the reply is
					// not stored.
					session.setCeaSessionState(new CeaSessionStateOpen(session));
					session.launchHeartbeat();
					session.saveSession();
					reconnectionSucceeded = true; //session opened
				}
			}
		}

		// A refused reconnect discards the session with clearSession(true) and restarts from
		// NOT_INIT.
		if (reconnectionFailed) {
			session.clearSession(true);
			session.setCeaSessionState(new CeaSessionStateNotInit(session));
		}

		// Everything except a successful "Opened" throws. That includes the refusal handled above,
		// after its reset, as well as null and unrelated messages.
		if (!reconnectionSucceeded) {
			PIMSLogger.INSTANCE.v("processInputMessage: null response");
			throw new CeaSessionStateException("Error processing input message");
		}
	}
}
