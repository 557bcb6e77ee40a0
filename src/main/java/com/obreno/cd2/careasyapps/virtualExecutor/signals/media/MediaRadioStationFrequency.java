/*
 * Converts radio frequencies between the head-unit representation and the application's.
 * changeFromIviFormat divides the integer under getIviName() by 1000. parseResult passes the
 * result map to parseIviFreqToMHz, which first hands error-code maps back and then, for device
 * types outside the HARMAN and SPS group, multiplies the value under finalSignal by 1000 before
 * storing it under requestedSignal.
 */
package com.obreno.cd2.careasyapps.virtualExecutor.signals.media;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.Media.RadioStationFrequency
 */
@NAME(iviName = "media.radioStationFrequency", name = "CEA.Media.RadioStationFrequency")
public class MediaRadioStationFrequency extends CeaApi {

    public MediaRadioStationFrequency(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }

    @Override
    protected JSONObject changeFromIviFormat(JSONObject objToConvert) {
        if (objToConvert == null) {
            return null;
        }
        JSONObject appObj = new JSONObject();
        try {
            // The integer divided by a Double yields a Double, so 101500 becomes 101.5. A missing
            // key or a non-numeric value throws, and the method then returns appObj empty.
            Double value = objToConvert.getInt(getIviName()) / Double.valueOf(1000);
            return appObj.put(getIviName(), value);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v("changeToIviFormat: Exception");
        }
        return appObj;
    }

    @Override
    public Map parseResult(Map MapFromHU) {
        return parseIviFreqToMHz(MapFromHU);
    }

    /**
     * For HARMAN and SPS devices the returned value is passed through unchanged.
     * For other devices a <Double> or numeric <String> value is multiplied by 1000 and rounded to an integer.
     */
    private Map parseIviFreqToMHz(Map MapFromHU) {
        PIMSLogger.INSTANCE.v("parseIviFreqToMHz: MapFromHU: " + MapFromHU);
        // A map that isApplicativeErrorCode accepts is returned untouched. Only maps that are not
        // error codes are checked for a malformed error-code format, which yields
        // returnInvalidFormat() instead of a value.
        if (isApplicativeErrorCode(MapFromHU)) {
            return MapFromHU;
        } else {
            if (isWrongApplicativeErrorCodeFormat(MapFromHU)) {
                return returnInvalidFormat();
            }
        }
        Map ParsedMap = new HashMap();
        Object frequency;
        if (ceaDeviceType == CeaDeviceType.HARMAN_DEVICE || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N2_1
            || ceaDeviceType == CeaDeviceType.HARMAN_DEVICE_N3_0 || ceaDeviceType == CeaDeviceType.SPS) {
            frequency = MapFromHU.get(finalSignal);
        } else {
            frequency = MapFromHU.get(finalSignal);
            if (frequency instanceof Double) {
                try {
                    // Math.round turns 101.5 into 101500 and lets a product that floating error
                    // leaves just below a whole number still land on it. The long it returns is
                    // then narrowed to int.
                    frequency = (int) Math.round((double) frequency * 1000);
                } catch (Exception e) {
                    PIMSLogger.INSTANCE.v("parseIviFreqToMHz: Number format exception");
                }
            } else if (frequency instanceof String) {
                try {
                    double frequencyAsDouble = Double.parseDouble(frequency.toString());
                    // A String such as "101.5" gets the same scaling; a non-numeric String throws
                    // NumberFormatException, which is logged, and the String is kept as it is.
                    frequency = (int) Math.round(frequencyAsDouble * 1000);
                } catch (Exception e) {
                    PIMSLogger.INSTANCE.v("parseIviFreqToMHz: Number format exception");
                }
            }
        }
        ParsedMap.put(requestedSignal, frequency);
        PIMSLogger.INSTANCE.v("parseIviFreqToMHz: ParsedMap: " + ParsedMap);
        return ParsedMap;
    }
}
