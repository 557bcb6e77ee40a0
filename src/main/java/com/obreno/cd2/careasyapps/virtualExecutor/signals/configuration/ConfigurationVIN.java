package com.obreno.cd2.careasyapps.virtualExecutor.signals.configuration;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.Configuration.VIN (configuration.vin on IVI head units).
 * The answer is passed on under the requested name, as parsed.
 */
@NAME(iviName = "configuration.vin", name = "CEA.Configuration.VIN")
public class ConfigurationVIN extends CeaApi {

    public ConfigurationVIN(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }
}
