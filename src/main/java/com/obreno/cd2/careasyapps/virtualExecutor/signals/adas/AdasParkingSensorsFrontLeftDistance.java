package com.obreno.cd2.careasyapps.virtualExecutor.signals.adas;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import java.util.Map;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.ADAS.ParkingSensorsFrontLeftDistance (adas.parkingSensorsFrontLeftDistance on IVI head units).
 * IVI head units may answer with text, which is read as a rounded integer.
 */
@NAME(iviName = "adas.parkingSensorsFrontLeftDistance", name = "CEA.ADAS.ParkingSensorsFrontLeftDistance")
public class AdasParkingSensorsFrontLeftDistance extends CeaApi {

    public AdasParkingSensorsFrontLeftDistance(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }

    @Override
    public Map parseResult(Map mapFromHU) {
        return parseResultIviToInt(mapFromHU);
    }
}
