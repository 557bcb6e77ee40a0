package com.obreno.cd2.careasyapps.virtualExecutor.signals.media;

import com.obreno.cd2.careasyapps.devices.CeaDeviceType;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.CeaApi;
import com.obreno.cd2.careasyapps.virtualExecutor.signals.NAME;

import org.json.JSONObject;

/**
 * Manages requests and responses of the CEA signal CEA.Media.RadioStationText (media.radioStationText on IVI head units).
 * The answer is passed on under the requested name, as parsed.
 */
@NAME(iviName = "media.radioStationText", name = "CEA.Media.RadioStationText")
public class MediaRadioStationText extends CeaApi {

    public MediaRadioStationText(String signal, JSONObject params, CeaDeviceType ceaDeviceType) {
        super(signal, params, ceaDeviceType);
    }
}
