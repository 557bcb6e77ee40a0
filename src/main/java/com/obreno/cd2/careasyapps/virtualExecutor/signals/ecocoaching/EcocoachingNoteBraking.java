package com.obreno.cd2.careasyapps.virtualExecutor.signals.ecocoaching;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import java.util.Map;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.Ecocoaching.NoteBraking (ecocoaching.noteBraking on IVI head units).
 * IVI head units may answer with text, which is read as a rounded integer.
 */
@NAME(iviName = "ecocoaching.noteBraking", name = "CEA.Ecocoaching.NoteBraking")
public class EcocoachingNoteBraking extends CeaApi {

    public EcocoachingNoteBraking(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }

    @Override
    public Map parseResult(Map mapFromHU) {
        return parseResultIviToInt(mapFromHU);
    }
}
