package com.obreno.cd2.careasyapps.virtualExecutor.signals.driving;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import java.util.Map;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.Driving.SteeringWheelAngle (driving.steeringWheelAngle on IVI head units).
 * IVI head units may answer with text, which is read as a double.
 */
@NAME(iviName = "driving.steeringWheelAngle", name = "CEA.Driving.SteeringWheelAngle")
public class DrivingSteeringWheelAngle extends CeaApi {

    public DrivingSteeringWheelAngle(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }

    @Override
    public Map parseResult(Map mapFromHU) {
        return parseResultIviToDouble(mapFromHU);
    }
}
