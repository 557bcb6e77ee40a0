/*
 * Shows the vehicle technical documentation screen. It sets up a toolbar with an up button and
 * hosts a DocumentationFragment. A screen-open event is logged on each onResume.
 */
package com.peldeto.mym.activity.carinfo;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class DocumentationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documentation_info);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.Vehicle_TechnicalDoc_Title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is added only on first creation, so recreation does not stack a second
        // copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new DocumentationFragment())
                    .commit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen logs another event.
        pushOpenScreenEvent("VEHICLEPAGE_DOCUMENTATION", "VEHICLEPAGE");
    }
}
