/*
 * Opens a detail screen for a group of vehicle alerts. launchActivity packs the alerts, the
 * related operations and a price into the intent, and onCreate passes those extras to an
 * AlertDetailsFragment that it adds only on first creation. Each resume also records a screen-open
 * event.
 */
package com.peldeto.mym.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.Toolbar;

import com.peldeto.bouser.mym.bo.OperationBO;
import com.peldeto.mmx.car.protocol.icarprotocol.bo.AlertBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AlertDetailsActivity extends BaseActivity {

    /**
     * Intent extra keys written by launchActivity and read back in onCreate from the launching
     * intent.
     */
    public static final String EXTRA_BO_LIST = "EXTRA_BO_LIST";
    public static final String EXTRA_PRICE = "EXTRA_PRICE";
    public static final String EXTRA_OPERATIONS = "EXTRA_OPERATIONS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maintenance_details);


        setSupportActionBar((Toolbar) findViewById(com.peldeto.mym.myopel.R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.Alerts_Title);
        // After recreation the fragment manager restores the fragment by itself, so adding it
        // again here would put a second copy in the container.
        if (savedInstanceState == null) {

            // Defaults to 0 when the extra is absent, and the fragment treats any price of 0 or
            // less as no price.
            int price = getIntent().getIntExtra(EXTRA_PRICE, 0);

            getSupportFragmentManager().beginTransaction()
                    .add(com.peldeto.mym.myopel.R.id.fragment_container, AlertDetailsFragment.newInstance(getIntent().getParcelableArrayListExtra(EXTRA_BO_LIST),price,getIntent().getParcelableArrayListExtra(EXTRA_OPERATIONS)))
                    .commit();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        pushOpenScreenEvent("ALERT_DETAILS", "USER_PROFILE");
    }

    /**
     * The alert list is copied into a new ArrayList, so any List works for it. The operation list
     * is cast instead, so callers must pass an ArrayList of Parcelable items.
     */
    public static void launchActivity(Context ctx, List<AlertBO> alertBOList, int price, List<OperationBO> operationBOs) {
        Intent launcherIntent = new Intent(ctx, AlertDetailsActivity.class);

        launcherIntent.putParcelableArrayListExtra(EXTRA_BO_LIST, new ArrayList<>(alertBOList));
        launcherIntent.putParcelableArrayListExtra(EXTRA_OPERATIONS, (ArrayList<? extends Parcelable>) operationBOs);
        launcherIntent.putExtra(EXTRA_PRICE,price);
        ctx.startActivity(launcherIntent);
    }
}
