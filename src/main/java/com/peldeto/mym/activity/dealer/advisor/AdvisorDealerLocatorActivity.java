/*
 * Lets the user pick a dealer on an embedded map fragment and returns it to the caller. onCreate
 * loads the map fragment from the module helper, with its options in a bundle. The fragment
 * reports back through the listener methods: a selection stores the dealer and enables the
 * validate button, and an info click opens a dealer details fragment. Validating puts the stored
 * dealer into the result intent and finishes.
 */
package com.peldeto.mym.activity.dealer.advisor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.base.framework.callback.DealerLocatorMapFragmentListener;
import com.base.utils.ViewUtilsKt;
import com.peldeto.bouser.mym.bo.DealerExtraBO;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.navigation.FragmentHelperKt;
import com.peldeto.mym.navigation.Fragments;

public class AdvisorDealerLocatorActivity extends BaseActivity implements DealerLocatorMapFragmentListener {

    private DealerBO selectedDealerBO;
    private DealerExtraBO selectedDealerExtraBO;
    private Button btnValidate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisor_dealer_locator);
        Toolbar toolbar = findViewById(com.peldeto.mym.myopel.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        btnValidate = findViewById(com.peldeto.mym.myopel.R.id.btn_validate);
        setTitle(R.string.Advisor_Review_Dealer_VN_Title);

        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_EMBEDDED", true);
        bundle.putBoolean("EXTRA_CHECK_PRDV", false);

        // Unless onDealerSelected has already run, these fields are still null here, so the map
        // starts with no preselected dealer.
        bundle.putParcelable("EXTRA_BO_MMX", selectedDealerBO);
        bundle.putParcelable("EXTRA_DEALER_EXTRA_BO", selectedDealerExtraBO);
        bundle.putBoolean("mmx", true);
        Fragment dealerLocatorMapFragment = FragmentHelperKt.getModuleFragment(Fragments.DealerLocatorMapFragment.INSTANCE, bundle);

        // getModuleFragment can return null, in which case no fragment is added.
        if (dealerLocatorMapFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_locator, dealerLocatorMapFragment
                    , Fragments.DealerLocatorMapFragment.class.getSimpleName()).commit();
        }

        enableValidate();
    }

    /**
     * The enabled state and click listener follow whether a dealer is stored, so onValidate can
     * only run with a non-null dealer.
     */
    private void enableValidate() {
        boolean isEnabled = selectedDealerBO != null;
        btnValidate.setEnabled(isEnabled);
        ViewUtilsKt.setButtonValidate(btnValidate, isEnabled);
        if (isEnabled) {
            btnValidate.setOnClickListener(view -> onValidate());
        } else {
            btnValidate.setOnClickListener(null);
        }
    }

    private void onValidate() {
        Intent intent = new Intent();
        // The caller reads the dealer from the EXTRA_BO extra when it receives RESULT_OK.
        intent.putExtra("EXTRA_BO", selectedDealerBO);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDealerSelected(DealerBO dealer, boolean showInfoNoServiceO2X) {
        selectedDealerBO = dealer;
        enableValidate();
    }

    @Override
    public void onDealerInfoClicked(DealerBO dealer, String searchFilters) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_DEALER_MMX", dealer);
        bundle.putString("EXTRA_FROM", "");
        bundle.putBoolean("EXTRA_EMBEDDED", false);
        bundle.putBoolean("mmx", true);
        Fragment fragment = FragmentHelperKt.getModuleFragment(Fragments.DealerDetailsFragment.INSTANCE, bundle);
        if (fragment != null) {
            // Details go into fragment_container rather than the map container. They are added to
            // the back stack, so back returns to the map.
            getSupportFragmentManager().beginTransaction().replace(com.peldeto.mym.myopel.R.id.fragment_container, fragment
                    , Fragments.DealerDetailsFragment.class.getSimpleName()).addToBackStack(Fragments.DealerDetailsFragment.class.getSimpleName()).commit();
        }

    }

}
