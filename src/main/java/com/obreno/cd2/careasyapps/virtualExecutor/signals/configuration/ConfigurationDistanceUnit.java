package com.obreno.cd2.careasyapps.virtualExecutor.signals.configuration;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import java.util.Map;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.Configuration.DistanceUnit (configuration.distanceUnit on IVI head units).
 * IVI head units may answer with text, which is read as a rounded integer.
 */
@NAME(iviName = "configuration.distanceUnit", name = "CEA.Configuration.DistanceUnit")
public class ConfigurationDistanceUnit extends CeaApi {

    public ConfigurationDistanceUnit(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }

    @Override
    public Map parseResult(Map mapFromHU) {
        return parseResultIviToInt(mapFromHU);
    }
}
