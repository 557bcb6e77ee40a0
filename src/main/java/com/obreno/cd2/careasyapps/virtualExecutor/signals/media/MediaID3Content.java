package com.obreno.cd2.careasyapps.virtualExecutor.signals.media;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.Media.ID3Content (media.id3Content on IVI head units).
 * The answer is passed on under the requested name, as parsed.
 */
@NAME(iviName = "media.id3Content", name = "CEA.Media.ID3Content")
public class MediaID3Content extends CeaApi {

    public MediaID3Content(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }
}
