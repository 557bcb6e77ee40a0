package com.obreno.cd2.careasyapps.virtualExecutor.signals.ecocoaching;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import java.util.Map;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.Ecocoaching.NoteColdEngine (ecocoaching.noteColdEngine on IVI head units).
 * IVI head units may answer with text, which is read as a rounded integer.
 */
@NAME(iviName = "ecocoaching.noteColdEngine", name = "CEA.Ecocoaching.NoteColdEngine")
public class EcocoachingNoteColdEngine extends CeaApi {

    public EcocoachingNoteColdEngine(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }

    @Override
    public Map parseResult(Map mapFromHU) {
        return parseResultIviToInt(mapFromHU);
    }
}
