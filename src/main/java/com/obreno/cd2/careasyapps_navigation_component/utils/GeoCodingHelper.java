package com.obreno.cd2.careasyapps_navigation_component.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.obreno.cd2.vehicleconnection.provider.ContextProvider;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.List;
import java.util.Locale;

/**
 * Looks up the coordinates of an address text with the platform Geocoder. Runs blocking, so call it
 * off the main thread.
 */
public class GeoCodingHelper {

    private static final int MAX_RESULTS = 5;

    /**
     * The matches, best first, or null when there is no geocoder or the lookup fails.
     */
    public List<Address> requestGeocoding(String address) {
        if (address == null || address.isEmpty()) {
            return null;
        }
        try {
            Context context = ContextProvider.Companion.getContext();
            if (!Geocoder.isPresent()) {
                PIMSLogger.INSTANCE.v("requestGeocoding: no geocoder on this device");
                return null;
            }
            return new Geocoder(context, Locale.getDefault()).getFromLocationName(address, MAX_RESULTS);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v(e, "requestGeocoding: lookup failed");
            return null;
        }
    }
}
