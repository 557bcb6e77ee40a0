package fr.cynenex.scanmycar.helper;

import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

/**
 * A consultation language is available when it is an ISO 639-1 code (two letters, any case).
 */
public final class LanguageAvailableHelper {

    private LanguageAvailableHelper() {
    }

    public static boolean isAvailable(Context context, String language) {
        return language != null && language.length() == 2
                && Arrays.asList(Locale.getISOLanguages()).contains(language.toLowerCase(Locale.ROOT));
    }
}
