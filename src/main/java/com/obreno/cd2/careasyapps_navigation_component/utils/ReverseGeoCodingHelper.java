package com.obreno.cd2.careasyapps_navigation_component.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.obreno.cd2.careasyapps_navigation_component.CeaNavigationLatLong;
import com.obreno.cd2.vehicleconnection.provider.ContextProvider;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of a coordinate with the platform Geocoder. Runs blocking, so call it off
 * the main thread.
 */
public class ReverseGeoCodingHelper {

    private static final int MAX_RESULTS = 1;

    /**
     * The addresses found, or null when there is no geocoder or the lookup fails.
     */
    public List<Address> requestReveseGeocoding(CeaNavigationLatLong latLong) {
        if (latLong == null) {
            return null;
        }
        try {
            Context context = ContextProvider.Companion.getContext();
            if (!Geocoder.isPresent()) {
                PIMSLogger.INSTANCE.v("requestReveseGeocoding: no geocoder on this device");
                return null;
            }
            return new Geocoder(context, Locale.getDefault())
                    .getFromLocation(latLong.getLatitude(), latLong.getLongitude(), MAX_RESULTS);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v(e, "requestReveseGeocoding: lookup failed");
            return null;
        }
    }
}
