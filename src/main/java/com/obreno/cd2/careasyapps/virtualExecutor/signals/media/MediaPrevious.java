package com.obreno.cd2.careasyapps.virtualExecutor.signals.media;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.Media.Previous (media.previous on IVI head units).
 * The answer is passed on under the requested name, as parsed.
 */
@NAME(iviName = "media.previous", name = "CEA.Media.Previous")
public class MediaPrevious extends CeaApi {

    public MediaPrevious(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }
}
