package com.obreno.cd2.careasyapps.virtualExecutor.signals.media;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import java.util.Map;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.Media.CurrentVolume (media.volume on IVI head units).
 * IVI head units may answer with text, which is read as a rounded integer.
 */
@NAME(iviName = "media.volume", name = "CEA.Media.CurrentVolume")
public class MediaVolume extends CeaApi {

    public MediaVolume(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }

    @Override
    public Map parseResult(Map mapFromHU) {
        return parseResultIviToInt(mapFromHU);
    }
}
