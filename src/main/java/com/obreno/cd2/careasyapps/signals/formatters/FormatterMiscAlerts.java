package com.obreno.cd2.careasyapps.signals.formatters;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

/**
 * Class that rotates the miscAlerts signal value
 *
 */

public class FormatterMiscAlerts implements ICeaSignalFormatter{

	/**
	 * 42 hexadecimal characters, that is 21 bytes.
	 */
	private static int SIGNAL_SIZE =42;										// The length of the signal
	private int signalRotation;														// The rotation of the signal

	/**
	 * Constructor formatterMiscAlerts set the rotation of the signal
	 *
	 * @param signalRotation The rotation of the signal
	 */
	public FormatterMiscAlerts(int signalRotation) {
		this.signalRotation = signalRotation;
	}

	@Override
	public boolean validateSignalFormat(String value) throws Exception {
		// Value must not be null
		if (value == null || value.equals("") || value.equals("null")) {
			PIMSLogger.INSTANCE.v("Value is null");
			return false;
		}

		// Value must be equals to SIGNAL_SIZE a hexadecimal format is used
		if (value.length() != SIGNAL_SIZE) {
			PIMSLogger.INSTANCE.v("Bad signal length");
			return false;
		}

		for (int i = 0; i < value.length(); i++) {
			int num = Character.digit(value.charAt(i), 16);

			// Not a hexadecimal digit
			if (num == -1) {
				PIMSLogger.INSTANCE.v("Bad character used on signal value");
				return false;
			}
		}

		return true;
	}

	@Override
	public Object processSignalValue(String message) throws Exception {
		// The first signalRotation characters move to the end: with a rotation of 2, "ABCDEF"
		// becomes "CDEFAB". A rotation longer than the message makes substring throw. Zero or a
		// negative rotation returns the message unchanged.
		if(signalRotation > 0) return (message.substring(signalRotation) + message.substring(0, signalRotation));
		else return message;
	}
}
