/*
 * Shows the detail lines of a package picked during appointment booking, as a list under a title.
 * launchActivity parcels the PackageBO into the intent, and onCreate reads it back. The list comes
 * from the package's descriptions or, when no package was passed, from one fixed text about an
 * additional intervention. Closing fades the screen out.
 */
package com.peldeto.mym.activity.dealer.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.peldeto.bouser.mym.bo.PackageBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DealerAppointmentForfaitDetailsActivity extends BaseActivity {
    private static final String EXTRA_BO = "EXTRA_BO";

    /**
     * The package goes in as a parcelable extra under EXTRA_BO. Passing null sends onCreate down
     * the fallback-text branch.
     */
    public static void launchActivity(Context context, PackageBO packageBO) {
        Intent i = new Intent(context, DealerAppointmentForfaitDetailsActivity.class);
        i.putExtra(EXTRA_BO, packageBO);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dealer_appointment_forfait_details);
        Toolbar toolbar = (Toolbar) findViewById(com.peldeto.mym.myopel.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_trips_filter_close);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty title leaves the toolbar with only its close icon, so the package title appears
        // only in the separate title view.
        setTitle("");

        PackageBO packageBO = getIntent().getParcelableExtra(EXTRA_BO);
        ListView lv = (ListView) findViewById(R.id.listview);
        TextView title = (TextView) findViewById(androidx.media.R.id.title);
        title.setVisibility(View.VISIBLE);
        if (packageBO == null){
            List<String> stringList=new ArrayList<>();
            stringList.add(getResources().getString(R.string.Appointment_Additionnal_Intervention_Desc_Text));
            lv.setAdapter(new ArrayAdapter<String>(this, R.layout.item_dealer_appointment_forfait_details, stringList));

        }else{
            title.setText(packageBO.getTitle());
            // A package without descriptions gets no adapter, so the title shows above an empty
            // list.
            if (packageBO.getDescriptions()!=null){
                lv.setAdapter(new ArrayAdapter<String>(this, R.layout.item_dealer_appointment_forfait_details, packageBO.getDescriptions()));
            }

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing transition fades instead of using the default
        // animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
