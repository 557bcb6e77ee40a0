/*
 * Hosts the services menu inside a toolbar screen and keeps the live instance in a static field,
 * so other screens such as the valet form can finish it. On first creation it reads an optional
 * stats string from the intent and hands it to ServicesMenuFragment.
 */
package com.peldeto.mym.activity.service;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class ServicesActivity extends BaseActivity {

    /**
     * Cleared in onDestroy only if it still points at this instance, so an older instance being
     * destroyed cannot wipe the reference held by a newer one.
     */
    public static BaseActivity activity;
    public static String CURRENT_STATS_KEY = "stats";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        setTitle(getString(R.string.Services_Title));
        activity = this;
        Toolbar toolbar = findViewById(com.peldeto.mym.myopel.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            // Defaults to an empty string, which the menu treats as "no stats" and shows the valet
            // intro text instead.
            String currentStats = "";
            if (getIntent().hasExtra(CURRENT_STATS_KEY)) {
                currentStats = getIntent().getStringExtra(CURRENT_STATS_KEY);
            }

            getSupportFragmentManager().beginTransaction().add(com.peldeto.mym.myopel.R.id.fragment_container, ServicesMenuFragment.newInstance(currentStats)).commit();
        }
        pushOpenScreenEvent("DS_SERVICES", "");
    }

    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
