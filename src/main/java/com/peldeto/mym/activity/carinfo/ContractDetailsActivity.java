/*
 * Hosts ContractDetailsFragment under a toolbar with an up button, passing it the UserContractBO
 * parcelable from the "EXTRA_BO" intent extra. It logs a screen-open event on every onStart.
 */
package com.peldeto.mym.activity.carinfo;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.peldeto.mmx.user.iuser.bo.UserContractBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;

public class ContractDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.Services_Contract_Card);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ContractDetailsFragment.newInstance((UserContractBO) getIntent().getParcelableExtra("EXTRA_BO")))
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        pushOpenScreenEvent("VEHICLEPAGE_CONTRACT", "");
    }
}
