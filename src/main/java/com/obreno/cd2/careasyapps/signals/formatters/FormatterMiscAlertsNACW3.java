package com.obreno.cd2.careasyapps.signals.formatters;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.math.BigInteger;

/**
 * Class that formats (bits order) MiscAlerts signal value
 *
 */
public class FormatterMiscAlertsNACW3 extends FormatterMiscAlerts {

	private static int SIGNAL_SIZE = 42; 	// The length of the signal
	/**
	 * 42 hex digits times 4 bits gives 168 bits.
	 */
	private static int BINARY_SIGNAL_SIZE = SIGNAL_SIZE * 4; 	// The length of the signal when it is converted to binary

	/**
	 * Constructor formatterMiscAlertsNACW3 without rotation
	 */
	public FormatterMiscAlertsNACW3() {
		super(0);
		PIMSLogger.INSTANCE.v("FormatterMiscAlertsNACW3");
	}

	/**
	 * Converts hexadecimal data to binary format
	 *
	 * @param value hexadecimal string
	 * @return binary string
	 */
	private String hexToBin(String value) {
		// BigInteger drops leading zeros, which is why the caller pads the result back to full
		// length.
		return new BigInteger(value, 16).toString(2);
	}

	/**
	 * Converts binary data to hexadecimal format
	 *
	 * @param value binary string
	 * @return upper case hexadecimal string
	 */
	private String binToHex(String value) {
		return new BigInteger(value, 2).toString(16).toUpperCase();
	}

	@Override
	public Object processSignalValue(String value) throws Exception {
		// Convert to binary for bit inverse
		String binValue = hexToBin(value);

		// Apply 0 padding if necessary
		while (binValue.length() < BINARY_SIGNAL_SIZE) {
			binValue = "0" + binValue;
		}

		// Creates a string buffer to storage the byte inverse
		StringBuilder buffer = new StringBuilder(); // Build string
		
		// Separate in groups of 8 characters
		for (int i = 0; i < SIGNAL_SIZE / 2; i++) {
			// Bits are reversed within each of the 21 bytes while the byte order is kept: 0x01
			// (00000001) becomes 0x80 (10000000).
			String byteData = binValue.substring(i * 8, (i + 1) * 8); // Get group of bits
			byteData = new StringBuilder(byteData).reverse().toString(); // Reverse bit order
			buffer.append(byteData); // Append to the buffer
		}
		
		String result = buffer.toString();

		// Add 0 padding if necessary
		while (result.length() < BINARY_SIGNAL_SIZE) {
			result = "0" + result;
		}
		
		
		// String to hexadecimal
		result = binToHex(result);

		// Add 0 padding if necessary
		while (result.length() < SIGNAL_SIZE) {
			result = "0" + result;
		}

		return result;
	}
}
