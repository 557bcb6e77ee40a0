package com.obreno.cd2.careasyapps.virtualExecutor.signals.smartapps;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.SmartApps.ClearTrip (smartApps.clearTrip on IVI head units).
 * The answer is passed on under the requested name, as parsed.
 */
@NAME(iviName = "smartApps.clearTrip", name = "CEA.SmartApps.ClearTrip")
public class SmartAppsClearTrip extends CeaApi {

    public SmartAppsClearTrip(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }
}
