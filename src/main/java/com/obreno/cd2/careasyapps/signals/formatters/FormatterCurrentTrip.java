package com.obreno.cd2.careasyapps.signals.formatters;

import com.obreno.cd2.careasyapps.signals.signalManagers.ICeaSignalsManager;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that format the current Trip signal value
 *
 */
public class FormatterCurrentTrip implements ICeaSignalFormatter {

	private static final String TAG = "FormatterCurrentTrip";
	
	private ICeaSignalsManager signalManager; // Uses a signal manager
	/**
	 * Every key listed here ends up in the result of processSignalValue; absent or unusable ones
	 * are set to null.
	 */
	private String[] validKeys = { "CEA.SmartApps.TripNumber",
			"CEA.SmartApps.TripStart.Time",
			"CEA.SmartApps.TripStart.Mileage",
			"CEA.SmartApps.TripStart.GPS.Quality",
			"CEA.SmartApps.TripStart.GPS.Current",
			"CEA.SmartApps.TripEnd.Time",
			"CEA.SmartApps.TripEnd.Mileage",
			"CEA.SmartApps.TripEnd.GPS.Quality",
			"CEA.SmartApps.TripEnd.GPS.Current",
			"CEA.SmartApps.TripEnd.Address",
			"CEA.SmartApps.TripFuelConsumption",
			"CEA.VehicleData.Maintenance.DaysForNextMaintenance",
			"CEA.VehicleData.Maintenance.KMBeforeNextMaintenance",
			"CEA.VehicleData.Maintenance.MaintenanceExceed",
			"CEA.VehicleData.Maintenance.FuelLevel",
			"CEA.VehicleData.Engine.FuelAutonomy",
			"CEA.VehicleData.Engine.OtherEnergyType",
			"CEA.VehicleData.Engine.OtherEnergyLevel",
			"CEA.VehicleData.Engine.OtherEnergyAutonomy",
			"CEA.VehicleData.Maintenance.MiscAlerts",
			"CEA.SmartApps.Privacy",
			"CEA.VehicleData.Engine.OtherEnergyConsumption",
			"CEA.VehicleData.Engine.OtherEnergyDistance", 
			"CEA.SmartApps.TripFuelDistance" };


	/**
	 * Constructor FormatterCurrentTrip only defines Signal Manager
	 */
	public FormatterCurrentTrip(ICeaSignalsManager signalManager) {
		this.signalManager = signalManager;
	}

	/**
	 * Validates that the current Trip JSON contains a valid trip number
	 */
	@Override
	public boolean validateSignalFormat(String value) throws Exception {
		if (value == null) {
			PIMSLogger.INSTANCE.v("Value is null");
			return false;
		}

		boolean validation = false;

		JSONObject json;
		try {
			json = new JSONObject(value);
		} catch (Exception e) {
			PIMSLogger.INSTANCE.v(e, "Error in signal validation, Bad JSON format");
			return false;
		}

		// Walks through the keys of JSON data
		Iterator<?> keys = json.keys();
		// The loop stops at the first TripNumber key whose value the manager accepts. Keys are
		// trimmed first, so " CEA.SmartApps.TripNumber " also matches.
		while (keys.hasNext() && !validation) {
			String key = (String) keys.next();
			if (key.trim().equals("CEA.SmartApps.TripNumber")) {
				// Get value of signal
				Object obj = json.get(key);
				if (obj != null && signalManager.validateSignalValue(key.trim(), obj.toString().trim()))
					validation = true;
			}
		}
		
		return validation;
	}

	/**
	 * Validates key
	 * 
	 * @param key
	 *            Key to validate
	 * 
	 * @return True if valid key, false if invalid
	 */
	private boolean isValidKey(String key) {
		if (key == null)
			return false;

		// Cycle through valid keys and check if it is part of set
		for (String validKey : validKeys) {
			if (validKey.equals(key)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Treat signal value
	 */
	@Override
	public Object processSignalValue(String value) throws Exception {
		Map<Object, Object> result = new HashMap<Object, Object>();

		// Validate signal format
		if (!validateSignalFormat(value)) {
			// If the signal format is not correct, make error maps in result map
			// Will be "applicative error" (0x0007)
			result.put("ApplicativeErrorCode", "0007");
			// An invalid format returns a map holding only the error code, with none of the signal
			// keys.
			return result;

		}

		// Start preprocess the ECU signal
		JSONObject json = new JSONObject(value);

		// Get only valid keys in input json structure
		JSONObject inputValidData = new JSONObject();
		Iterator<?> keys = json.keys();
		// Cycle through keys 
		while (keys.hasNext()) {
			String key = (String) keys.next();
			// If valid key, add it in input valid data
			if (isValidKey(key.trim())) {
				Object val = json.get(key);
				// Keys are stored trimmed, so two input keys that differ only by surrounding
				// spaces collapse into one entry and one value overwrites the other.
				inputValidData.put(key.trim(), val);
			}
		}

		// For each valid key
		for (String signalKey : validKeys) {
			// Check if key exists
			// Will be true if the key is not present, the value is empty or invalid, or it could not be treated
			boolean hasToBeCompleted = false;
			try {
				// JSONObject.get throws JSONException for an absent key, which sends it to the
				// completion path below.
				Object value2 = inputValidData.get(signalKey);
				// Empty or whitespace-only values are treated as missing.
				if (value2 != null && value2.toString().trim().length() > 0) {
					// Check if it is a valid value
					if (signalManager.validateSignalValue(signalKey, value2.toString().trim())) {
						// Treat value
						Object treatedValue = signalManager.getSignalValue(signalKey, value2.toString().trim());
						if (treatedValue != null) {
							try {
								inputValidData.put(signalKey, treatedValue);
							} catch (JSONException e) {
								PIMSLogger.INSTANCE.v(e, "JSONException while inserting value");
								hasToBeCompleted = true;
							}
						} else {
							// There was an error processing signal value (inside business method getSignalValue). Will be inserted as null
							hasToBeCompleted = true;
						}
					} else {
						PIMSLogger.INSTANCE.v(String.format("Invalid value while inserting signal %s", signalKey));
						hasToBeCompleted = true;
					}
				} else {
					// If value is null, then inserts as null
					hasToBeCompleted = true;
				}
			} catch (JSONException e) {
				hasToBeCompleted = true;
			} catch (Exception e) {
				PIMSLogger.INSTANCE.v(e, "Error parsing value");
				hasToBeCompleted = true;
			}

			if (hasToBeCompleted) {
				// Signal is not present on ECU response so it must be created as "null"
				try {
					// After this call the key is always present in inputValidData, with a treated
					// value or JSONObject.NULL.
					insertMissingSignal(inputValidData, signalKey);
				} catch (JSONException e) {
					PIMSLogger.INSTANCE.v(e, "JSONException inserting missing value");
				} catch (Exception e) {
					PIMSLogger.INSTANCE.v(e, "Error inserting missing value");
				}
			}
		}

		// Copy All elements to result
		keys = inputValidData.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			result.put(key, inputValidData.get(key));
		}

		// Flatten JSON map
		Iterator<Object> keySet = result.keySet().iterator();
		// List of JSON objects keys to delete after flattening
		List<String> dataToDelete = new ArrayList<String>();
		Map<String, Object> dataToAdd = new HashMap<String, Object>();
		// Nested objects are flattened one level into "parent.child" keys, e.g.
		// {"CEA.SmartApps.TripStart.GPS.Current": {"latitude": 4850000}} becomes
		// "CEA.SmartApps.TripStart.GPS.Current.latitude". Removals and additions are collected
		// separately because changing the map's keys while iterating them throws
		// ConcurrentModificationException.
		while (keySet.hasNext()) {
			// Get key
			String key = (String) keySet.next();
			// Get value
			Object o_value = ((Map<?, ?>) result).get(key);

			// If value is instance of JSONObject
			if (o_value instanceof JSONObject) {
				// Add key in data to delete list
				dataToDelete.add(key);
				JSONObject object = (JSONObject) o_value;

				// It's keys
				Iterator< ? > iterator2 = object.keys();
				while (iterator2.hasNext()) {
					String key2 = (String) iterator2.next();
					// Add key flattenized, value
					dataToAdd.put(key+"."+key2, object.get(key2));
				}
			}
		}

		// Remove all necessary
		for (String entry : dataToDelete) {
			result.remove(entry);
		}
		
		// Add all necessary
		result.putAll(dataToAdd);

		// Reverse parsing (set JSONObject.NULL or "null" values as null)
		Set<Object> keySet2 = result.keySet();
		for (Object object : keySet2) {
			Object key2 = ((Map<?, ?>) result).get(object);
			// Both JSONObject.NULL and the text "null" become Java null. Replacing the value of an
			// existing key does not change the key set, so this loop can safely iterate it.
			if (key2.equals(JSONObject.NULL) || key2.equals("null")) {
				result.put(object, null);
			}
		}
		return result;
	}

	/**
	 * Method that insert a signal to the inputValidData within his respective signal signal with
	 * treated value "null" or with "null" if he cannot be treated
	 * 
	 * @param inputValidData
	 *            JSON object to insert missing signals
	 * @param key
	 *            Key of signal "corner case" that is not present or could not be treated
	 * @throws JSONException 
	 */
	private void insertMissingSignal(JSONObject inputValidData, String key) throws JSONException {
		try {
			// JSONObject.NULL.toString() is "null", so the manager decides whether a null value is
			// acceptable and how it is treated.
			boolean validation = signalManager.validateSignalValue(key, JSONObject.NULL.toString());
			if (validation) {
				Object treatedValue = signalManager.getSignalValue(key, JSONObject.NULL.toString());
				if (treatedValue == null) {
					// JSONObject.NULL is used because putting Java null into a JSONObject removes
					// the key instead of keeping it.
					inputValidData.put(key, JSONObject.NULL);
					// If treated value is null, then inserts "null"
				} else {
					// If treated value is not null, then inserts treated value
					inputValidData.put(key, treatedValue);
				}
			} else {
				// Null value is not valid for this signal, so it is put as null
				inputValidData.put(key, JSONObject.NULL);
			}
		} catch (Exception e) {
			// Exception could be thrown if getSignalValue goes wrong
			// Then put value as "null"
			inputValidData.put(key, JSONObject.NULL);
		}
	}
}
