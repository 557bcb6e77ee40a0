/*
 * Hosts the mobility pass screen and picks the V2 or V1 fragment from a boolean intent extra,
 * which defaults to false when it is missing. The fragment is added and the open-screen event
 * pushed only on first creation.
 */
package com.peldeto.mym.activity.carinfo;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class MobilityPassV1Activity extends BaseActivity {

    /**
     * Intent extra key; when it is true, the V2 fragment is shown instead of V1.
     */
    public static final String EXTRA_IS_MOBILITY_PASS_V2_ELIGIBLE = "EXTRA_IS_MOBILITY_PASS_V2_ELIGIBLE";

    private boolean isMoblityPassV2Eligible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);

        Toolbar toolbar = (Toolbar) findViewById(com.peldeto.mym.myopel.R.id.toolbar);
        toolbar.setTitle(R.string.Flexilease_Label);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        if (intent != null){
            isMoblityPassV2Eligible = intent.getBooleanExtra(EXTRA_IS_MOBILITY_PASS_V2_ELIGIBLE,
                    false);
        }

        // After recreation the fragment manager restores the existing fragment, so adding one
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            if(isMoblityPassV2Eligible) {
                pushOpenScreenEvent( "MOBILITY_PASS_V2","");
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(com.peldeto.mym.myopel.R.id.fragment_container, MobilityPassV2Fragment.newInstance())
                        .commit();
            } else {
                pushOpenScreenEvent( "MOBILITY_PASS_V1","");
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(com.peldeto.mym.myopel.R.id.fragment_container, MobilityPassV1Fragment.newInstance())
                        .commit();
            }
        }
    }
}
