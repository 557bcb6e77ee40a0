package com.obreno.cd2.careasyapps.kernel.session.states;

import com.obreno.cd2.careasyapps.kernel.session.CeaSession;
import com.obreno.cd2.careasyapps.kernel.session.messages.CeaSessionMsg;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * This is the initial state before launching the OUT/IN connection.
 * State specific inputHandler accepts a response carrying the default session key and a non-zero source channel. In this case, we enter "Init".
 * Any other response is rejected.
 */
public class CeaSessionStateNotInit extends CeaSessionStateMachine
{
	/**
	 * Constructor
	 * @param sess shared object in which we will work and which holds the current state.
	 */
	public CeaSessionStateNotInit(final CeaSession sess)
	{
		session = sess;
	}

	@Override
	public CeaSessionStateKey getState() {
		return CeaSessionStateKey.NOT_INIT;
	}

	@Override
	public void processOutputMessage(final CeaSessionMsg req) throws CeaSessionStateException {
		PIMSLogger.INSTANCE.v("processOutputMessage: ");

		// Rejected when null, or only when key, version and both channels all differ from their
		// defaults. One default field is enough to let the message through.
		if ((req == null) || (!req.getSessionKey().equals("00000000-0000-0000-0000-000000000000") && !req.getVer().equals("1.0")
				&& !req.getSrcChannel().equals("0") && !req.getDstChannel().equals("0")))
		{
			PIMSLogger.INSTANCE.v("processOutputMessage: error in output message");
			throw new CeaSessionStateException("Error processing output message");
		}
	}

	@Override
	public void processInputMessage(final CeaSessionMsg resp) throws CeaSessionStateException {
		PIMSLogger.INSTANCE.v("processInputMessage: ");
		boolean connectSucceeded = true;

		// A connect response must carry the all-zero session key and a source channel other than
		// "0". Null fails too.
		if ((resp == null) || !resp.getSessionKey().equals("00000000-0000-0000-0000-000000000000") || resp.getSrcChannel().equals("0")) {
			connectSucceeded = false;
		}

		if (connectSucceeded) {
			// Got a valid connection. Set variables and switch to INIT
			session.setChannel(resp.getSrcChannel());
			session.setDestination(resp.getSrcid());
			final String dstid = resp.getDstid();
			// Replaces the last character of dstid with the source channel, e.g. "abc1" with
			// channel "7" gives "abc7", and "ab1" with "12" gives "ab12". An empty dstid makes
			// substring throw StringIndexOutOfBoundsException.
			final String source = dstid.substring(0, dstid.length() - 1) + resp.getSrcChannel();
			session.setSource(source);
			// Channel, destination and source are set before the switch, so INIT starts with them
			// in place.
			session.setCeaSessionState(new CeaSessionStateInit(session));
		} else {
			PIMSLogger.INSTANCE.v("processInputMessage: null response");
			throw new CeaSessionStateException("Error processing input message");
		}
	}
}
