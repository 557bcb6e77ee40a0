/*
 * Shows a dealer contact dialog built from a DealerBO passed in the fragment arguments. Tapping
 * the phone group records two analytics events and dials the dealer's number. A locator button
 * opens the dealer locator screen and closes the dialog. The dealer name fills the title view,
 * with the city on a second line when it is known. When the arguments hold no dealer, only the
 * locator button is wired and the name view keeps its layout text.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.base.utils.PhoneUtils;
import com.base.utils.StringHelperKt;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mym.R;
import com.peldeto.mym.navigation.Activities;
import com.peldeto.mym.navigation.ActivityHelperKt;

import org.koin.java.KoinJavaComponent;

public class CallDealerDialogFragment extends BaseDialogFragment {

    /**
     * Resolved eagerly from Koin when the fragment object is constructed.
     */
    private final PhoneUtils phoneUtils = KoinJavaComponent.get(PhoneUtils.class);

    static private final String EXTRA_BO = "EXTRA_BO";

    public static CallDealerDialogFragment newInstance(DealerBO dealerBO) {
        CallDealerDialogFragment fragment = new CallDealerDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_BO, dealerBO);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog);

        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();

        ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.dialog_call_dealer, null);

        // requireArguments throws if no arguments were set, as when newInstance is bypassed; a
        // missing entry still yields null, which the check below handles.
        DealerBO dealerBO = requireArguments().getParcelable(EXTRA_BO);

        if (dealerBO != null) {
            viewGroup.findViewById(R.id.group_phone).setOnClickListener(view -> {
                pushClickEvent("HOME", "CLICK_CALL_BUTTON", "CALL_DEALER", "APP_HOME");
                pushCustomEvent("OPEN_PHONE", "CALL_MY_FVORITE_DEALER", "");
                phoneUtils.callNumber(dealerBO.getPhoneNumber());
            });

            TextView titleTextView = viewGroup.findViewById(R.id.txt_name);
            titleTextView.setText(dealerBO.getName());

            if (dealerBO.getAddress() != null && dealerBO.getAddress().getCity() != null) {
                // The city text is passed through StringHelperKt.upperCaseFirstLetters and
                // prefixed with a newline, so it sits on its own line under the dealer name.
                String textTitleCity = "\n" + StringHelperKt.upperCaseFirstLetters(dealerBO.getAddress().getCity());
                titleTextView.append(textTitleCity);
            }
        }

        viewGroup.findViewById(R.id.btn_dealer_locator).setOnClickListener(view -> {
            pushClickEvent("MAINTENANCE_STEP", "CLICK_DEALER_SEARCH", "OPEN_DEALER_LOCATOR", "");
            requireActivity().startActivity(ActivityHelperKt.intentTo(getActivity(), Activities.DealerLocatorActivity.INSTANCE));
            // dismissAllowingStateLoss lets the dialog close even if the host has already saved
            // its state while the new activity starts.
            dismissAllowingStateLoss();
        });

        alertDialogBuilder.setView(viewGroup);

        return alertDialogBuilder.create();
    }
}
