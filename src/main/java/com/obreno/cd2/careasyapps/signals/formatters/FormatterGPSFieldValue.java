/*
 * Checks that a GPS field value is a prefix label, a colon and a number, and turns each value of a
 * JSON object into a float. Validation takes a "prefix:number" string, while processing takes JSON
 * object text.
 */
package com.obreno.cd2.careasyapps.signals.formatters;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.Iterator;

import org.json.JSONObject;

public class FormatterGPSFieldValue implements ICeaSignalFormatter {

	private String prefix;	// Label of signal

	/**
	 * Constructor FormatterGPSFieldValue only defines prefix
	 * 
	 * @param prefix
	 *            Label of signal
	 */
	public FormatterGPSFieldValue(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public boolean validateSignalFormat(String value) throws Exception {
		if (value == null || "NULL".equalsIgnoreCase(value)) {
			return true;
		}

		// With prefix "lat", "lat:45.2" goes on to parsing, but "45.2" returns false here.
		if (!value.startsWith(prefix + ":"))
			return false;

		boolean validation = false;
		String v = value.replaceAll(prefix + ":", "");
		// If the rest after the label does not parse as a number, the error is logged and false is
		// returned.
		try {
			Double result = Double.valueOf(Double.parseDouble(v));
			validation = result == null ? false : true;
		} catch (Exception e) {
			PIMSLogger.INSTANCE.v(e, "Error in signal validation");
		}

		return validation;
	}

	@Override
	public Object processSignalValue(String value) throws Exception {

		PIMSLogger.INSTANCE.v("Formatting GPS field signal value: " + value);

		// Convert every value of the JSON to float
		JSONObject json = new JSONObject(value);
		Iterator<?> keys = json.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			Object v = json.get(key);
			if (v != null) {
				// A value that does not parse as a number makes Float.valueOf throw, and the error
				// leaves the method; {"x":"1.5"} becomes x = 1.5f.
				Float result = Float.valueOf(v.toString());
				if (result != null) {
					json.put(key, result);
				}
			}
		}

		return json;
	}

}
