/*
 * Hosts the valet ordering form inside a toolbar screen with an up button and logs the screen
 * opening on each creation.
 */
package com.peldeto.mym.activity.service;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class ValetServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        setTitle(getString(R.string.Services_ParkingValet_Title));
        Toolbar toolbar = findViewById(com.peldeto.mym.myopel.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only on first creation; after recreation the fragment manager restores the existing
        // form, so adding another would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(
                            com.peldeto.mym.myopel.R.id.fragment_container,
                            new ValetCommandFragment()
                    )
                    .commit();
        }

        pushOpenScreenEvent("DS_SERVICES_VALET_PARKING", "");
    }
}
