package com.obreno.cd2.careasyapps.virtualExecutor.signals.hvac;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.IntEnvironment.Climatecontext (hvac.climateContext on IVI head units).
 * The answer is passed on under the requested name, as parsed.
 */
@NAME(iviName = "hvac.climateContext", name = "CEA.IntEnvironment.Climatecontext")
public class HVACClimateContext extends CeaApi {

    public HVACClimateContext(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }
}
