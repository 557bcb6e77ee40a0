/*
 * Shows the profile-editing fragment inside the shared fragment wrapper and sets the screen title.
 */
package com.peldeto.mym.activity.userprofil;

import android.os.Bundle;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.FragmentWrapperActivity;

/**
 * Edits the user's profile (name, civility, address, phone) in EditUserProfileFragment.
 */
public class EditUserProfileActivity extends FragmentWrapperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.Profil_Title);
        // Set only on first creation; after a recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) {
            setContentFragment(new EditUserProfileFragment());
        }
    }
}
