/*
 * Extracts the month number from a date-time string in the head-unit result map. parseResult reads
 * the value under finalSignal, parses it with dateTimeFormat into a Calendar and returns a new map
 * holding the month under requestedSignal. A value that is not a String, or a String that fails to
 * parse, is stored unchanged.
 */
package com.obreno.cd2.careasyapps.virtualExecutor.signals.configuration;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

@NAME(iviName = "system.datetime", name = "CEA.Configuration.DateMonth")
public class ConfigurationDateMonth extends CeaApi{

    /**
     * Parsing is lenient by default, so a month field of 13 does not fail but rolls into January
     * of the next year, and the result is then 1.
     */
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

    public ConfigurationDateMonth(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }

    @Override
    public Map parseResult(Map MapFromHU) {
        PIMSLogger.INSTANCE.v("parseResult: MapFromHU: " + MapFromHU);
        Map ParsedMap = new HashMap();
        Object month = MapFromHU.get(finalSignal);
        Calendar cal = Calendar.getInstance();
        if (month instanceof String) {
            try {
                cal.setTime(Objects.requireNonNull(dateTimeFormat.parse(month.toString())));
                // Calendar.MONTH is zero-based, so one is added: a month field of 03 gives 3.
                month = cal.get(Calendar.MONTH) + 1;
            } catch (ParseException e) {
                PIMSLogger.INSTANCE.v("parseResult: Exception parsing result");
            }
        }
        ParsedMap.put(requestedSignal, month);
        PIMSLogger.INSTANCE.v("parseResult: ParsedMap: " + ParsedMap);
        return ParsedMap;
    }
}
