package com.obreno.cd2.careasyapps.virtualExecutor.signals.engine;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import java.util.Map;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.Engine.EngineStatus (engine.status on IVI head units).
 * IVI head units may answer with text, which is read as a rounded integer.
 */
@NAME(iviName = "engine.status", name = "CEA.Engine.EngineStatus")
public class EngineStatus extends CeaApi {

    public EngineStatus(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }

    @Override
    public Map parseResult(Map mapFromHU) {
        return parseResultIviToInt(mapFromHU);
    }
}
