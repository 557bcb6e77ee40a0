/*
 * Builds a settings screen with one switch row per AudienceMeasurement enum value, stacked into a
 * single container in enum order. Each row reads its starting state and writes changes through two
 * helpers keyed by the row's preference key. Only the "GDPR_PREF_COOKIE" key is backed by
 * GDPRPreferencesManager, and toggling it also sends a click event.
 */
package com.peldeto.mym.activity.settings.audiencemeasurement;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.utilities.GDPRPreferencesManager;
import com.peldeto.mym.view.SettingSwitchView;

public class AudienceMeasurementActivity extends BaseActivity {

    private LinearLayout llContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_audience_measurement);
        setTitle(getString(R.string.GA_Consent_Menu_Title));

        Toolbar toolbar = (Toolbar) findViewById(com.peldeto.mym.myopel.R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() can return null. The resulting exception is caught and logged, so
        // the screen still opens, just without the up arrow.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            MyMLogger.INSTANCE.e("NullPointer exception on getSupportActionBar().setDisplayHomeAsUpEnabled(true)");
        }

        // This must run before initView(), which adds rows to llContainer and would hit a null
        // container otherwise.
        findViewById();

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pushOpenScreenEvent("SETTINGS_AUDIENCE", "USER_PROFILE");
    }

    /**
     * This is a no-argument overload that sits beside Activity.findViewById(int). It only caches
     * the row container.
     */
    private void findViewById() {
        llContainer = findViewById(R.id.ll_container);
    }

    private void initView() {
        AudienceMeasurement[] xArray = AudienceMeasurement.values();

        AudienceMeasurement curX;
        for (int i = 0; i < xArray.length; ++i) {
            curX = xArray[i];
            // The key is held in a final local so that each row's listener captures its own key
            // rather than the loop variable.
            final String preferenceKey = curX.getPreferenceKey();
            SettingSwitchView view = new SettingSwitchView(this);
            view.init(xArray[i].getIdString(), getBooleanFromPreferenceKey(preferenceKey));
            view.setListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setBooleanFromPreferenceKey(preferenceKey, isChecked);
                }
            });
            llContainer.addView(view);
        }
    }

    /**
     * Only "GDPR_PREF_COOKIE" is persisted and tracked. Toggling a row with any other key changes
     * the switch on screen but stores nothing.
     */
    private void setBooleanFromPreferenceKey(String preferenceKey, boolean isChecked) {
        if ("GDPR_PREF_COOKIE".equals(preferenceKey)) {
            GDPRPreferencesManager.setTaggingEnabled(this, isChecked);
            pushClickEvent("SETTINGS_AUDIENCE_PAGE", "CLICK_OPTIN_GA", "SWITCH_OPTIN_GA");
        }
    }

    /**
     * Any key other than "GDPR_PREF_COOKIE" yields false, so such a row always starts unchecked.
     */
    private boolean getBooleanFromPreferenceKey(String preferenceKey) {
        boolean isChecked = false;
        if ("GDPR_PREF_COOKIE".equals(preferenceKey)) {
            isChecked = GDPRPreferencesManager.isTaggingEnabled(this);
        }
        return isChecked;
    }
}
