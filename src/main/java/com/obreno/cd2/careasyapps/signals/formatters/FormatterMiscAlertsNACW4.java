package com.obreno.cd2.careasyapps.signals.formatters;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * Class that reverse bytes order of the miscAlerts signal value
 *
 */
public class FormatterMiscAlertsNACW4 extends FormatterMiscAlerts {

	private static int SIGNAL_SIZE =42;					// The length of the signal
	private static int BLOCK_LENGTH = 2;					// The length of the block
	/**
	 * Constructor formatterMiscAlertsNACW4 without rotation
	 */
	public FormatterMiscAlertsNACW4() {
		super(0);
		PIMSLogger.INSTANCE.v("FormatterMiscAlertsNACW4");
	}

	@Override
	public Object processSignalValue(String message) throws Exception {
		// Reverse the order of the blocks
		StringBuilder hexDataDevJ = new StringBuilder();
		// The loop walks back from the end in 2-character blocks, reversing the byte order while
		// keeping each byte's digits: "A1B2C3" becomes "C3B2A1". The message needs at least 42
		// characters.
		for (int i = SIGNAL_SIZE; (i -= BLOCK_LENGTH) >= 0;) {
			hexDataDevJ.append(message.substring(i, i + BLOCK_LENGTH));
		}
		message = hexDataDevJ.toString();
		return message;
	}
}
