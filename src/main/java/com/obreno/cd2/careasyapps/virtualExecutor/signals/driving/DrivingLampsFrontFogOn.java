package com.obreno.cd2.careasyapps.virtualExecutor.signals.driving;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import java.util.Map;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.Driving.LampsFrontFogOn (driving.lampsFrontFogOn on IVI head units).
 * IVI head units may answer with text or 0/1, which is read as a boolean.
 */
@NAME(iviName = "driving.lampsFrontFogOn", name = "CEA.Driving.LampsFrontFogOn")
public class DrivingLampsFrontFogOn extends CeaApi {

    public DrivingLampsFrontFogOn(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }

    @Override
    public Map parseResult(Map mapFromHU) {
        return parseResultIviToBoolean(mapFromHU);
    }
}
