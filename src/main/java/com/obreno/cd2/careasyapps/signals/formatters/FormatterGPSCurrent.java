package com.obreno.cd2.careasyapps.signals.formatters;

import com.obreno.cd2.careasyapps.signals.CeaSignalType;
import com.obreno.cd2.careasyapps.signals.signalManagers.ICeaSignalsManager;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that format the current GPS signal value
 *
 * 
 */
public class FormatterGPSCurrent implements ICeaSignalFormatter {

	// Uses a signal manager
	private ICeaSignalsManager signalManager;
	/**
	 * validKeys and valuesFormat are parallel arrays: valuesFormat[i] is the type of validKeys[i],
	 * so both must keep the same length and order.
	 */
	private String[] validKeys = { LONGITUDE_FIELD, LATITUDE_FIELD, ALTITUDE_POSITION, "country", "postal_code", "city", "street", "number", "intersection" };
	// Keys to add if missing
	private String[] addEmptyStringFields = { "country", "postal_code", "city", "street", "number", "intersection" };
	// Type of data
	private int[] valuesFormat = { CeaSignalType.NUMERIC.getCode(), CeaSignalType.NUMERIC.getCode(), CeaSignalType.INTEGER.getCode(), CeaSignalType.STRING.getCode(), CeaSignalType.STRING.getCode(), CeaSignalType.STRING.getCode(), CeaSignalType.STRING.getCode(), CeaSignalType.STRING.getCode(), CeaSignalType.STRING.getCode() };

	private static final double MAX_LATITUDE = 90;
	private static final double MAX_LONGITUDE = 180;
	private static final String LONGITUDE_FIELD = "longitude_position";
	private static final String LATITUDE_FIELD = "latitude_position";
	private static final String ALTITUDE_POSITION = "altitude_position";
	/**
	 * Degrees become integer units of 1e-5 degree: 2.294481 becomes 229448.
	 */
	private static final int MULTIPLIER = 100000;
	private static final String LATITUDE_PLAIN = "latitude";
	private static final String LONGITUDE_PLAIN = "longitude";
	private static final String ALTITUDE_PLAIN = "altitude";

	/**
	 * Constructor FormatterGPSCurrent only defines Signal Manager
	 */
	public FormatterGPSCurrent(ICeaSignalsManager signalManager) {
		this.signalManager = signalManager;
	}

	/**
	 * Function to get key Index
	 *
	 * @param key The key of the inputs
	 * @return index of the key in validKeys, -1 if not found
	 */
	private int getKeyIndex(String key) {
		for (int i = 0; i < validKeys.length; i++) {
			if (validKeys[i].equals(key)) {
				return i;
			}
		}
		return -1;

	}

	/**
	 * Validates key
	 *
	 * @param key Key to validate
	 * @return True if valid key, false if invalid
	 */
	private boolean isValidKey(String key) {
		if (key == null) {
			return false;
		}
		// Cycle through valid keys and check if it is part of set
		for (String validKey : validKeys) {
			if (validKey.equals(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Validates value is in range if in GPS enabled, bear in mind no simple GPS case
	 *
	 * @param key   key whose value is to be validated
	 * @param value Value to validate
	 * @return True if valid value on valid key, false if invalid
	 */
	private boolean isValidValue(String key, String value) {
		// Getting the key index
		int i = getKeyIndex(key);
		// If is invalid key, return invalid. Shouldnt reach this anyway.
		if (-1 == i) {
			return false;
		}
		// If value is null, is valid as if does not arrive, it will be replaced by JSONObject.NULL
		if (null == value) {
			// A null value is accepted because missing fields are filled with JSONObject.NULL
			// later.
			return true;
		}
		// If is a String
		if (valuesFormat[i] == CeaSignalType.STRING.getCode()) {
			// String fields accept any text, including an empty one.
			return true;
		}
		// Last validation check (exclude non numeric values before)
		// Lenght 0 checking for numeric values, from 1 upwise valid
		if (value.length() == 0) {
			return false;
		}

		try {
			Double d = Double.parseDouble(value);
			// The bounds are inclusive: a latitude of -90 or 90 is valid and 90.00001 is not.
			// Altitude only has to parse as a number.
			boolean isValid = null != d;
			// If key is latitude
			if (key.equals(LATITUDE_FIELD)) {
				// The maximum or minimum range is 90
				if (Math.abs(d) > MAX_LATITUDE) {
					isValid = false;
				}
			}
			// If key is longitude
			if (key.equals(LONGITUDE_FIELD)) {
				// The maximum or minimum range is 180
				if (Math.abs(d) > MAX_LONGITUDE) {
					isValid = false;
				}
			}
			return isValid;
		} catch (Exception e) {
			PIMSLogger.INSTANCE.v(String.format("Error on validation %s", key));
		}
		return false;
	}

	/**
	 * Validate the current GPS Information, validation not needed so always true
	 */
	@Override
	public boolean validateSignalFormat(String value) throws Exception {
		// Always true, so processSignalValue never rejects its input.
		return true;
	}

	/**
	 * Method that format signal value of signal to be received by TCU
	 */
	@Override
	public Object processSignalValue(String value) throws Exception {
		// Validate signal format
		validateSignalFormat(value);

		// Null value is treated as JSON null
		if (value == null) value = JSONObject.NULL.toString();

		JSONObject map = new JSONObject();
		// Format data
		if (!value.equals(JSONObject.NULL.toString())) {
			// The input is comma-separated "key:value" text, not JSON. A pair with no colon or
			// with more than one colon is reduced to its key with an empty value.
			String[] pairs = value.split(",");
			String[] keys = null;
			String key = null;
			String v = null;
			
			for (int i = 0; i < pairs.length; i++) {
				// Splitting the pairs
				keys = pairs[i].split(":");
				// Proof if there are no value = "", will replaced the value with "" so it can validate the missing key
				keys = normalizeKeyPair(keys);
				// Trim the key
				keys[0] = keys[0].trim();
				// Invalid pairs are dropped without notice; their fields are completed with null
				// further down.
				if (isValidPair(keys)) {
					// getting the format
					int ft = valuesFormat[getKeyIndex(keys[0].trim())];
					v = keys[1].trim();
					// set the key as the current key
					key = keys[0];
					// Parsing the values
					Object val = signalManager.parseValue(v, ft);
					// Inserting key,value into map
					map.put(key, val);
				}
			}
		}
		// Completing JSONObject in case signal is not present
		completeMapWithEmptyFields(map);
		// Composing Current GPS
		// Formating Longitude if possible
		try {
			// When the field is absent or does not convert, the catch keeps longitude_position as
			// it is and longitude is set to null below, so both keys can appear in the output.
			Integer longt = (int) Math.round(Double.valueOf(map.getString(LONGITUDE_FIELD)) * MULTIPLIER);
			map.put(LONGITUDE_PLAIN, longt);
			map.remove(LONGITUDE_FIELD);
		} catch (Exception e) {
			PIMSLogger.INSTANCE.v("Invalid Value during Operation LONGITUDE_FIELD");
		}
		// Formating Latitude if possible
		try {
			Integer lati = (int) Math.round(Double.valueOf(map.getString(LATITUDE_FIELD)) * MULTIPLIER);
			map.put(LATITUDE_PLAIN, lati);
			map.remove(LATITUDE_FIELD);
		} catch (Exception e) {
			PIMSLogger.INSTANCE.v("Invalid Value during Operation LATITUDE_FIELD");
		}
		// Formating Altitude if possible
		try {
			// JSONObject.get throws for an absent key, so a missing altitude ends in the catch and
			// is completed with null below.
			Object alti = map.get(ALTITUDE_POSITION);
			if (null != alti) {
				map.put(ALTITUDE_PLAIN, alti);
				map.remove(ALTITUDE_POSITION);
			}
		} catch (Exception e) {
			PIMSLogger.INSTANCE.v("Invalid Value during Operation ALTITUDE_POSITION");
		}
		// Completing Longitude if necessary
		if (!map.has(LONGITUDE_PLAIN)) {
			map.put(LONGITUDE_PLAIN, JSONObject.NULL);
		}
		// Completing Latitude if necessary
		if (!map.has(LATITUDE_PLAIN)) {
			map.put(LATITUDE_PLAIN, JSONObject.NULL);
		}
		// Completing Altitude if necessary
		if (!map.has(ALTITUDE_PLAIN)) {
			map.put(ALTITUDE_PLAIN, JSONObject.NULL);
		}
		// Returning formatted map
		return map;
	}

	/**
	 * Complete the json object with the keys whom are not present
	 *
	 * @param map The MAP to complete
	 * @throws JSONException
	 */
	private void completeMapWithEmptyFields(JSONObject map) throws JSONException {
		// Only the address fields are completed here; the coordinate fields are completed at the
		// end of processSignalValue.
		for (int i = 0; i < addEmptyStringFields.length; i++) {
			if (!map.has(addEmptyStringFields[i])) {
				map.put(addEmptyStringFields[i], JSONObject.NULL);

			}
		}
	}

	/**
	 * Normalize the key pair in case there is no values, replacing the value with ""
	 *
	 * @param keys The Key, Value pair in an array
	 * @return key The Key |Value pair in an array
	 */
	private String[] normalizeKeyPair(String[] keys) {
		if (keys.length == 2) {
			return keys;
		} else {
			return new String[] { keys[0], "" };
		}
	}

	/**
	 * Verifying if pair is valid, Pair is invalid if only exist the key
	 *
	 * @param keys The array with the key and value
	 * @return boolean if is valid or invalid
	 */
	private boolean isValidPair(String[] keys) {
		// Validating: if the keys arraylist does contain something different than 2 (what we are interested), then it return invalid pair, as we dont have a value
		if (keys.length != 2) {
			return false;
		}
		// Considering a weak contract will check if null
		if (keys[1] == null) {
			return false;
		}
		// If the key is valid
		if (isValidKey(keys[0])) {
			// and the key is element of signals
			if (isValidValue(keys[0].trim(), keys[1].trim())) {
				return true;
			}
		}
		return false;
	}

}
