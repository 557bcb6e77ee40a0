package com.peldeto.mmx.dealers.idealers.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * Country of the device and of a place, as ISO 3166 alpha-2 codes in upper case.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * The country of the mobile network, else of the SIM card, else of the default locale.
     */
    public static String getDeviceCountryCode(Context context) {
        TelephonyManager telephonyManager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String country = telephonyManager.getNetworkCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephonyManager.getSimCountryIso();
            }
            if (!TextUtils.isEmpty(country)) {
                return country.toUpperCase(Locale.ROOT);
            }
        }
        return Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
    }

    /**
     * The country of the given coordinates as the geocoder finds it; the device country when the
     * geocoder is not available or finds nothing.
     */
    public static String getCountryCode(Context context, float latitude, float longitude) {
        try {
            if (Geocoder.isPresent()) {
                List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty() && !TextUtils.isEmpty(addresses.get(0).getCountryCode())) {
                    return addresses.get(0).getCountryCode().toUpperCase(Locale.ROOT);
                }
            }
        } catch (Exception e) {
            // Geocoder errors (no backend, no network) fall back to the device country.
        }
        return getDeviceCountryCode(context);
    }
}
