/*
 * Runs the dealer-choice step of appointment booking. It embeds a dealer map fragment and keeps
 * the dealer picked there in a view model shared with the host activity. onDealerSelected stores
 * that dealer and calls getCaracRrdvi, and the observer from initObservers reruns enableValidate
 * on each isCaracRrdvi change to switch the validate button. Validating hands the stored dealer
 * back to the shared view model, and tapping a dealer's info opens a details fragment in the same
 * container.
 */
package com.peldeto.mym.activity.dealer.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.base.domain.entities.DealerSelectedData;
import com.base.framework.callback.DealerLocatorMapFragmentListener;
import com.base.utils.ViewUtilsKt;
import com.base.view.viewmodel.DealerAppointmentSharedViewModel;
import com.base.view.viewmodel.DealerAppointmentStepLocatorViewModel;
import com.peldeto.bouser.mym.bo.DealerExtraBO;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.navigation.FragmentHelperKt;
import com.peldeto.mym.navigation.Fragments;
import com.peldeto.mym.utilities.DealerHelper;

import kotlin.Lazy;

import org.koin.android.compat.SharedViewModelCompat;
import org.koin.java.KoinJavaComponent;

/**
 * Step to select the dealer during the appointment creation
 */
public class DealerAppointmentStepLocatorFragment extends BaseFragment implements DealerLocatorMapFragmentListener {

    private Button btnValidate;

    /**
     * Read from the arguments in onActivityCreated and passed unchanged to the embedded map
     * fragment.
     */
    private DealerExtraBO selectedDealerExtraBO;

    /**
     * Resolved lazily through Koin with activity scope, so the host activity and its other
     * fragments read the same selected dealer.
     */
    private final Lazy<DealerAppointmentSharedViewModel> dealerAppointmentSharedViewModel = SharedViewModelCompat.sharedViewModel(this, DealerAppointmentSharedViewModel.class);
    private final DealerAppointmentStepLocatorViewModel dealerAppointmentStepLocatorViewModel = KoinJavaComponent.get(DealerAppointmentStepLocatorViewModel.class);

    /**
     * Stores the dealer and the quote flag in the arguments. The flag chooses which screen name
     * onResume reports.
     */
    public static DealerAppointmentStepLocatorFragment newInstance(DealerBO dealerBO, boolean currentPRDV) {
        DealerAppointmentStepLocatorFragment f = new DealerAppointmentStepLocatorFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_BO", dealerBO);
        args.putBoolean("EXTRA_ISDEVIS", currentPRDV);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup vg = (ViewGroup) inflater.inflate(
                R.layout.fragment_dealer_appointment_step_locator, container, false);

        btnValidate = vg.findViewById(com.peldeto.mym.myopel.R.id.btn_validate);

        return vg;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initObservers() {
        dealerAppointmentStepLocatorViewModel.isCaracRrdvi().observe(getViewLifecycleOwner(), v -> enableValidate());
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();
        if (args != null) {
            boolean currentPRDV = args.getBoolean("EXTRA_ISDEVIS", false);
            if(currentPRDV) {
                pushOpenScreenEvent("DEVIS_DEALER_LOCATOR", "DEALER_LOCATOR");
            } else {
                pushOpenScreenEvent("PRDV_DEALER_LOCATOR", "DEALER_LOCATOR");
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getArguments() != null) {
            selectedDealerExtraBO = getArguments().getParcelable("EXTRA_DEALER_EXTRA_BO");
        }

        // The button starts disabled and styled as disabled, and stays that way until
        // enableValidate finds a qualifying dealer.
        btnValidate.setEnabled(false);
        ViewUtilsKt.disableButtonValidate(btnValidate);

        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_EMBEDDED", true);
        bundle.putBoolean("EXTRA_CHECK_PRDV", true);
        // The map starts from whatever dealer the shared model already holds. It is flagged as
        // embedded and as checking PRDV.
        bundle.putParcelable("EXTRA_BO_MMX", dealerAppointmentSharedViewModel.getValue().getSelectedDealerBO());
        bundle.putParcelable("EXTRA_DEALER_EXTRA_BO", selectedDealerExtraBO);
        bundle.putString("MMX", "MMX");

        Fragment f = FragmentHelperKt.getModuleFragment(Fragments.DealerLocatorMapFragment.INSTANCE, bundle);
        if (f != null) {
            addChildFragment(R.id.fragment_container_locator, f, Fragments.DealerLocatorMapFragment.class.getSimpleName(), true);

        }
    }

    //Enable the validate button
    private void enableValidate() {
        // Valid needs a selected dealer that is PRDV and in the same country by DealerHelper, or
        // is ERCS, or is RI, together with a true isCaracRrdvi value. Example: a dealer from
        // another country that is not PRDV fails the first branch but passes as RI, so the button
        // is enabled if isCaracRrdvi is true.
        boolean valid = dealerAppointmentSharedViewModel.getValue().getSelectedDealerBO() != null
                && (((isDealerPRDV(dealerAppointmentSharedViewModel.getValue().getSelectedDealerBO())
                        && DealerHelper.isDealerSameCountry(getContext(),
                        dealerAppointmentSharedViewModel.getValue().getSelectedDealerBO()))
                        || DealerHelper.isDealerERCS(dealerAppointmentSharedViewModel.getValue().getSelectedDealerBO())
                        || DealerHelper.isDealerRI(dealerAppointmentSharedViewModel.getValue().getSelectedDealerBO())))
                && dealerAppointmentStepLocatorViewModel.isCaracRrdvi().getValue();

        btnValidate.setEnabled(valid);
        ViewUtilsKt.setButtonValidate(btnValidate, valid);

        // The listener is set or cleared with each evaluation, so none stays attached from an
        // earlier valid state.
        if(valid) {
            btnValidate.setOnClickListener(view -> onValidate());
        } else {
            btnValidate.setOnClickListener(null);
        }
    }

    //When the validate button is clicked
    private void onValidate() {
        // Wraps the dealer the shared model holds at the moment of the click, with a false flag.
        dealerAppointmentSharedViewModel.getValue().onDealerSelected(new DealerSelectedData(dealerAppointmentSharedViewModel.getValue().getSelectedDealerBO(), false));
    }

    @Override
    public void onDealerSelected(DealerBO dealerBO, boolean onlyShowInfoNoServiceO2X) {
        // The dealer is stored before getCaracRrdvi is called, so when isCaracRrdvi emits,
        // enableValidate evaluates this new dealer.
        dealerAppointmentSharedViewModel.getValue().setSelectedDealerBO(dealerBO);
        dealerAppointmentStepLocatorViewModel.getCaracRrdvi();
    }

    @Override
    public void onDealerInfoClicked(DealerBO dealerBO, String fragmentFrom) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_DEALER_MMX", dealerBO);
        // Opens the dealer details embedded in the map's container, passing the dealer as MMX with
        // an empty origin value.
        bundle.putString("EXTRA_FROM", "");
        bundle.putBoolean("EXTRA_EMBEDDED", true);
        bundle.putBoolean("mmx", true);
        Fragment f = FragmentHelperKt.getModuleFragment(Fragments.DealerDetailsFragment.INSTANCE, bundle);
        if (f != null) {
            addChildFragment(R.id.fragment_container_locator, f, Fragments.DealerDetailsFragment.class.getSimpleName(), true);
        }
    }
}
