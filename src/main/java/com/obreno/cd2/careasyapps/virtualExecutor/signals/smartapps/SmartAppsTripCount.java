/*
 * Turns the head unit's reply for the trip-count signal into a map holding the count under the
 * requested signal name. For three listed device types, a String count is converted to an Integer,
 * and a missing count with error code 0001 becomes 0. Other device types pass the raw entry
 * through.
 */
package com.obreno.cd2.careasyapps.virtualExecutor.signals.smartapps;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@NAME(iviName = "smartApps.tripCount", name = "CEA.SmartApps.TripCount")
public class SmartAppsTripCount extends CeaApi {

	public SmartAppsTripCount(String signal, JSONObject args, CeaDeviceType deviceType) {
		super(signal, args, deviceType);
	}

	@Override
    public Map parseResult(Map mapFromHU) {

        PIMSLogger.INSTANCE.v("parseResultIviToInt: MapFromHU: " + mapFromHU);
        Map parsedMap = new HashMap<>();
        Object value = null;

        if (isWrongApplicativeErrorCodeFormat(mapFromHU)){
            return returnInvalidFormat();
        }

        // Only these three types are normalised. Types with R2 in the name are not listed here and
        // take the pass-through branch.
        if (ceaDeviceType == CeaDeviceType.HARMAN_DEVICE || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N2_1 || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N3_0) {

            value = mapFromHU.get(finalSignal);

            if (value instanceof String) {
                try{
                    // "5" becomes Integer 5. Text such as "abc" fails to parse, is logged, and
                    // stays as the original String.
                    value = Integer.parseInt(value.toString());
                }catch(NumberFormatException e){
                    PIMSLogger.INSTANCE.v("parseResultIviToInt: Number format exception");
                }
            }else if(value==null){
                try {
                    String applicativeErrorCode = (String)mapFromHU.get("ApplicativeErrorCode");
                    // Code "0001" maps to a count of 0; any other code, or none, leaves the value
                    // null. A non-String code throws ClassCastException, which is caught and
                    // logged.
                    if(applicativeErrorCode!=null && applicativeErrorCode.equals("0001")){
                        value = 0;
                    }
                }catch (Exception e){
                    PIMSLogger.INSTANCE.v("parseResultIviToInt: Exception checking applicativeErrorCode");
                }
            }
        }else{
            value = mapFromHU.get(finalSignal);
        }
        // Always returns a one-entry map; past the format check, an error-code reply is never
        // returned on its own here.
        parsedMap.put(requestedSignal, value);

        PIMSLogger.INSTANCE.v("parseResultIviToInt: ParsedMap: " + parsedMap);

        return parsedMap;
    }
}
