/*
 * Hosts the club terms-acceptance screen by adding ClubCGUFragment with the ARG_IGNOR flag taken
 * from the launching intent, and serves as that fragment's validation listener, so the caller gets
 * RESULT_OK and the screen closes once activation succeeds.
 */
package com.peldeto.mym.activity.clubs;

import android.os.Bundle;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class ClubCGUActivity extends BaseActivity implements ClubCGUFragment.onCGUValidationListener {

    public static final String ARG_IGNOR = "ARG_IGNOR";
    private static final String TAG_FRAGMENT_CGU = "ClubCGUFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_without_toolbar);
        // getExtras() is used without a null check, so the launching intent must carry at least
        // one extra; the flag defaults to false when only other extras are present.
        boolean ignor = getIntent().getExtras().getBoolean(ARG_IGNOR, false);
        getSupportFragmentManager().beginTransaction()
                .add(com.peldeto.mym.myopel.R.id.fragment_container, ClubCGUFragment.newInstance(ignor), TAG_FRAGMENT_CGU)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pushOpenScreenEvent("DS_SERVICES", "DSCLUB_EVENT");
    }

    @Override
    public void onCGUValidate() {
        setResult(RESULT_OK);
        finish();
    }
}
