/*
 * Holds one shared formatter, returned by getFormatter. It accepts any value and rewrites each
 * non-empty value of a JSON object as a float.
 */
package com.obreno.cd2.careasyapps.signals.formatters;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Class that format the limit memory value
 *
 */
public class FormatterLimitMemory implements ICeaSignalFormatter {

	private static final FormatterLimitMemory INSTANCE = new FormatterLimitMemory();

	/**
	 * Constructor formatterLimitMemory only get instance
	 */
	private FormatterLimitMemory() {
		super();
	}

	/**
	 * Returns instance
	 *
	 * @return the single formatter instance
	 */
	public static ICeaSignalFormatter getFormatter() {
		return INSTANCE;
	}

	@Override
	public boolean validateSignalFormat(String value) throws Exception {
		return true;
	}

	@Override
	public Object processSignalValue(String value) throws Exception {
		PIMSLogger.INSTANCE.v("Formatting signal value: " + value);
		// Text that is not a JSON object makes this constructor throw out of the method.
		JSONObject json = new JSONObject(value);

		Iterator<?> keys = json.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			Object v = json.get(key);
			// Empty strings are kept as they are, so {"a":"3","b":""} gives a = 3.0 and b = "".
			if (v != null && !v.toString().equals("")) {
				Float result = Float.valueOf(v.toString());
				if (result != null) {
					json.put(key, result);
				}
			}
		}
		return json;
	}
}
