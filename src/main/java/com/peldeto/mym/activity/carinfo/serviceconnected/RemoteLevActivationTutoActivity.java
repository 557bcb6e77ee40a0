/*
 * Hosts the activation tutorial in a wrapper activity. It sets a title built from two string
 * resources, installs the toolbar as action bar, places the tutorial fragment, and turns the up
 * button into a close button that finishes the activity.
 */
package com.peldeto.mym.activity.carinfo.serviceconnected;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.FragmentWrapperActivity;

/**
 * activation tutorial activity
 */
public class RemoteLevActivationTutoActivity extends FragmentWrapperActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);

        setTitle(getString(R.string.ConnectedServices_REMOTELEV_Title, getString(R.string.LEV_ServiceName)));
        final Toolbar toolbar = findViewById(com.peldeto.mym.myopel.R.id.toolbar);
        setSupportActionBar(toolbar);
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment and adding again would put two in the container.
        if (savedInstanceState == null) {
            setContentFragment(RemoteLevActivationTutoFragment.newInstance());
        }

        // setSupportActionBar must run before these calls, otherwise getSupportActionBar returns
        // null here.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_user_profile_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
