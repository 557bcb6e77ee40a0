package fr.cynenex.scanmycar.helper;

import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

/**
 * A country is available when it is an ISO 3166 alpha-2 code in upper case, like the country
 * manifests are named (manifest_FR.json).
 */
public final class CountryAvailableHelper {

    private CountryAvailableHelper() {
    }

    public static boolean isAvailable(Context context, String country) {
        return country != null && Arrays.asList(Locale.getISOCountries()).contains(country);
    }
}
