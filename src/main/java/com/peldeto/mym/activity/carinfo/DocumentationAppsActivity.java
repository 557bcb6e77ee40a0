/*
 * Shows the documentation applications screen by hosting a HubAppFragment created with true. It
 * sets up a toolbar with up navigation and logs a screen-open event on each onStart.
 */
package com.peldeto.mym.activity.carinfo;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.activity.hubapp.HubAppFragment;

public class DocumentationAppsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documentation_applications);
        setTitle(R.string.Vehicle_TechnicalDoc_Applications);
        // The fragment is added only on first creation; after recreation the restored fragment is
        // kept.
        if (savedInstanceState == null){
            getSupportFragmentManager().beginTransaction().add(R.id.container, HubAppFragment.newInstance(true)).commit();
        }

        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logged on every onStart, including returns from other screens.
        pushOpenScreenEvent("VEHICLEPAGE_DOCUMENTATION_APPS", "");
    }
}
