/*
 * Stores and reads the user's analytics tagging consent under one key in the default shared
 * preferences.
 */
package com.peldeto.mym.utilities;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.peldeto.mym.Parameters;

public final class GDPRPreferencesManager {

    public static final String GDPR_PREF_COOKIE = "GDPR_PREF_COOKIE";

    private GDPRPreferencesManager() {
    }

    /**
     * With no GDPR cookie URL configured, tagging is allowed without consent; otherwise it follows
     * the stored choice, which is off until one is saved.
     */
    public static boolean isTaggingEnabled(Context context) {
        if (TextUtils.isEmpty(Parameters.getInstance(context).getGdprCookieUrl())) {
            return true;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(GDPR_PREF_COOKIE, false);
    }

    /**
     * Tells an unanswered consent apart from a stored false.
     */
    public static boolean isTaggingPreferenceSet(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(GDPR_PREF_COOKIE);
    }

    public static void setTaggingEnabled(Context context, boolean isEnabled) {
        // apply writes asynchronously, but reads in this process see the new value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(GDPR_PREF_COOKIE, isEnabled).apply();
    }
}
