/*
 * Shows the remote service's contract page. The activity sets the toolbar as action bar with a
 * title built from two string resources and enables the up button. On first creation only, it adds
 * a contract detail fragment created with the fixed arguments 5 and 0L.
 */
package com.peldeto.mym.activity.carinfo.serviceconnected.services;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.base.view.fragments.ContractDetailFragment;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

/**
 * RemoteLev service page
 */
public class RemoteLevActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);

        final Toolbar toolbar = findViewById(com.peldeto.mym.myopel.R.id.toolbar);
        toolbar.setTitle(getString(R.string.ConnectedServices_REMOTELEV_Title, getString(R.string.LEV_ServiceName)));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Skipped after recreation because the fragment manager restores the fragment already
        // added, and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            final ContractDetailFragment fragment = ContractDetailFragment.Companion.newInstance(
                    5, 0L);
            getSupportFragmentManager().beginTransaction().add(com.peldeto.mym.myopel.R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
