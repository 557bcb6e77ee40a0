/*
 * Hosts one strong-auth debug fragment, chosen by the launching intent's extras. The enrolment key
 * selects EnrollmentDebugFragment; any other extras go to TrustedPhoneDebugFragment as its
 * arguments.
 */
package com.peldeto.mym.remote.debug.strongAuth;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class StrongAuthActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strong_auth_activity);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Runs only on first creation with non-empty extras; otherwise the container is left as
        // the fragment manager restores it.
        if (savedInstanceState == null && extras != null && !extras.isEmpty()) {

            if (intent.hasExtra(EnrollmentDebugFragment.EXTRA_ENROLLEMENT)) {
                replaceFragment(new EnrollmentDebugFragment(), "EnrollmentDebugFragment");
            } else {
                TrustedPhoneDebugFragment trustedPhoneDebugFragment = new TrustedPhoneDebugFragment();
                // The whole bundle is handed over, so the fragment sees whichever
                // CreateTrustedPhone or UpdateTrustedPhone key was set.
                trustedPhoneDebugFragment.setArguments(extras);
                replaceFragment(trustedPhoneDebugFragment, "TrustedPhoneDebugFragment");
            }

        }
    }

    //---------------------------- FRAGMENTS MANAGEMENT --------------------------------

    protected void replaceFragment(Fragment fragment, String fragmentTag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // If a fragment is already registered under this tag, it is removed in the same
        // transaction before the replace.
        Fragment currentFragment = getFragmentByTag(fragmentTag);
        if (currentFragment != null) {
            transaction.remove(currentFragment);
        }
        transaction.replace(com.peldeto.mym.myopel.R.id.fragment_container, fragment);
        // The transaction is scheduled, not applied synchronously.
        transaction.commit();
    }
}
