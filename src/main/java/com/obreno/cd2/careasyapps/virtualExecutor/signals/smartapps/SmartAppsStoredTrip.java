/*
 * Turns the head unit's reply for the stored-trip signal into a map keyed by the requested signal
 * name, using the same two-parser split by device type as the current-trip signal. Where the error
 * code is checked depends on device type. For the five listed types, an error code is looked for
 * only when the finalSignal entry is missing, while other types check it first. A parsed result
 * that is itself an error-code map is returned on its own, and only JSON parse failures become the
 * invalid-format result.
 */
package com.obreno.cd2.careasyapps.virtualExecutor.signals.smartapps;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NAME(iviName = "smartApps.storedTrip", name = "CEA.SmartApps.StoredTrip")
public class SmartAppsStoredTrip extends CeaApi {
	public SmartAppsStoredTrip(String signal, JSONObject args, CeaDeviceType deviceType) {
		super(signal, args, deviceType);
	}
	@Override
    public Map parseResult(Map mapFromHU) {

        PIMSLogger.INSTANCE.v("parseResult: MapFromHU: " + mapFromHU);
        Map parsedMap = new HashMap<>();
        Object value = null;

        // The format check runs first for every device type. An error code in the expected format
        // is handled further down, in a place that depends on device type.
        if (isWrongApplicativeErrorCodeFormat(mapFromHU)){
            return returnInvalidFormat();
        }

        try {
            if(ceaDeviceType == CeaDeviceType.HARMAN_DEVICE || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N2_1 || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N3_0 || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2 || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2_2) {

                        value = mapFromHU.get(finalSignal);

                        if (value instanceof JSONObject) {
                        	if(ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2 || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2_2) {
                        		value = parseTripIviR2((JSONObject)value);
                        	}else {
                        		value = parseTrip((JSONObject)value);
							}
                        } else if (value instanceof String) {
							if(ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2 || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2_2) {
								value = parseTripIviR2(new JSONObject(value.toString()));
							}else {
								value = parseTrip(new JSONObject(value.toString()));
							}
                        }else if(value==null){
                        	try {
								String applicativeErrorCode = (String) mapFromHU.get("ApplicativeErrorCode");
								if(applicativeErrorCode!=null){
									return mapFromHU;
								}
							}catch (Exception e){
                        		PIMSLogger.INSTANCE.v("parseResultIviToInt: Exception checking applicativeErrorCode");
                        	}
                        }

            }else {
					// For other device types, the error code is checked before the raw entry is
					// read.
					if(isApplicativeErrorCode(mapFromHU)){
						return mapFromHU;
					}
                    value = mapFromHU.get(finalSignal);
            }

            // This check applies to both branches, but only a Map value can match. A raw
            // JSONObject or String goes into the result map.
            if(value instanceof Map && isApplicativeErrorCode((Map)value)){
                return (Map)value;
            }

            parsedMap.put(requestedSignal, value);

            PIMSLogger.INSTANCE.v("parseResult: ParsedMap: " + parsedMap);
        }catch (JSONException e){
            PIMSLogger.INSTANCE.v("parseResult: JSONException " + e.getMessage());
            return returnInvalidFormat();
        }

        return parsedMap;
    }
}
