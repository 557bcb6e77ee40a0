package com.peldeto.mym.activity.settings.audiencemeasurement;

import com.peldeto.mym.R;
import com.peldeto.mym.utilities.GDPRPreferencesManager;

/**
 * The audience measurements the user can switch on or off, each with the label of its switch and
 * the preference key that stores the choice.
 */
public enum AudienceMeasurement {
    GOOGLE_ANALYTICS(R.string.GA_Consent_Menu_Title, GDPRPreferencesManager.GDPR_PREF_COOKIE);

    private final int idString;
    private final String preferenceKey;

    AudienceMeasurement(int idString, String preferenceKey) {
        this.idString = idString;
        this.preferenceKey = preferenceKey;
    }

    public int getIdString() {
        return idString;
    }

    public String getPreferenceKey() {
        return preferenceKey;
    }
}
