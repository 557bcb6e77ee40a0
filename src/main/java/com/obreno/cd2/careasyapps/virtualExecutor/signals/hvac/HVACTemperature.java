package com.obreno.cd2.careasyapps.virtualExecutor.signals.hvac;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import java.util.Map;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.VehicleData.IntEnvironment.ACFrontLeftTemperature (hvac.temperature on IVI head units).
 * IVI head units may answer with text, which is read as a double.
 */
@NAME(iviName = "hvac.temperature", name = "CEA.VehicleData.IntEnvironment.ACFrontLeftTemperature")
public class HVACTemperature extends CeaApi {

    public HVACTemperature(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }

    @Override
    public Map parseResult(Map mapFromHU) {
        return parseResultIviToDouble(mapFromHU);
    }
}
