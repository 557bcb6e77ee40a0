/*
 * Turns the head unit's reply for the current-trip signal into a map keyed by the requested signal
 * name. For five listed device types, the entry under finalSignal goes through one of two
 * inherited trip parsers, chosen by device type. That entry may arrive as a JSONObject or as JSON
 * text. Other device types pass the raw entry through. Error-code replies are returned unchanged,
 * and any exception while parsing yields the inherited invalid-format result.
 */
package com.obreno.cd2.careasyapps.virtualExecutor.signals.smartapps;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@NAME(iviName = "smartApps.currentTrip", name = "CEA.SmartApps.CurrentTrip")
public class SmartAppsCurrentTrip extends CeaApi {
	public SmartAppsCurrentTrip(String signal, JSONObject args, CeaDeviceType deviceType) {
		super(signal, args, deviceType);
	}

	@Override
    public Map parseResult(Map mapFromHU) {

        PIMSLogger.INSTANCE.v("parseResult: MapFromHU: " + mapFromHU);
        Object value;
        Map parsedMap = new HashMap<>();

        // An error-code reply is returned as received, before the format check or any parsing.
        if (isApplicativeErrorCode(mapFromHU)) {
            return mapFromHU;
        }

        if (isWrongApplicativeErrorCodeFormat(mapFromHU)){
            return returnInvalidFormat();
        }

        try {
        	// Only these five device types get their payload parsed. The two types ending in R2
        	// and R2_2 use parseTripIviR2, and the other three use parseTrip.
        	if(ceaDeviceType == CeaDeviceType.HARMAN_DEVICE || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N2_1 || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N3_0 || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2 || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2_2){

                        Object responseSignal = mapFromHU.get(finalSignal);

                        if(responseSignal instanceof JSONObject){
                        	
                        	if(ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2 || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2_2){
                        		value = parseTripIviR2((JSONObject) responseSignal);
                        	}else{
                        		value = parseTrip((JSONObject) responseSignal);
                        	}
                        }else if (responseSignal instanceof String){
							
							if(ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2 || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_R2_2){
                                value = parseTripIviR2(new JSONObject(responseSignal.toString()));
							}else{
								value = parseTrip(new JSONObject(responseSignal.toString()));
							}
                        }else{
                            value = null;
                        }

                        // When the parser's result carries an ApplicativeErrorCode entry, that
                        // result is returned by itself instead of being wrapped under
                        // requestedSignal.
                        if(value!=null && ((HashMap)value).get("ApplicativeErrorCode")!=null) {
                            return (HashMap)value;
                        }

            }else{
                // Other device types get the raw entry, unparsed.
                value = mapFromHU.get(finalSignal);
            }
            parsedMap.put(requestedSignal, value);

            PIMSLogger.INSTANCE.v("parseResult: ParsedMap: " + parsedMap);
        }catch(Exception e){
            PIMSLogger.INSTANCE.v("parseResult: Exception");
            return returnInvalidFormat();
        }
        return parsedMap;
    }
}
