package com.obreno.cd2.careasyapps.virtualExecutor.signals.navigation;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.Navigation.GPSCurrent (navigation.gpsCurrent on IVI head units).
 * The answer is passed on under the requested name, as parsed.
 */
@NAME(iviName = "navigation.gpsCurrent", name = "CEA.Navigation.GPSCurrent")
public class NavigationGPSCurrent extends CeaApi {

    public NavigationGPSCurrent(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }
}
