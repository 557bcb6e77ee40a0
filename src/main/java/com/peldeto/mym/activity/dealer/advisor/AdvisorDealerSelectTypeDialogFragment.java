/*
 * Asks which kind of review to write for a given dealer, APV or VN, and requests the matching
 * review configuration for the selected car. newInstance stores the dealer in the arguments. Each
 * button sends the request and shows a progress overlay, and the result events hide the overlay.
 * On success the dialog closes and, if the configuration allows a review, the add-review screen
 * opens for the dealer with a flag telling whether the type is APV.
 */
package com.peldeto.mym.activity.dealer.advisor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.base.domain.entities.EnumTypeDealerMYM;
import com.peldeto.bouser.mym.event.BOGetAdvisorReviewConfigurationErrorEvent;
import com.peldeto.bouser.mym.event.BOGetAdvisorReviewConfigurationSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mmx.user.iuser.bo.EnumTypeDealer;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.dialog.BaseDialogFragment;

public class AdvisorDealerSelectTypeDialogFragment extends BaseDialogFragment {

    private static final String EXTRA_BO = "EXTRA_BO";

    private View progressLayout;

    public static AdvisorDealerSelectTypeDialogFragment newInstance(DealerBO dealerBO) {
        AdvisorDealerSelectTypeDialogFragment dialogFragment = new AdvisorDealerSelectTypeDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_BO, dealerBO);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.MyBase_Dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        ViewGroup root = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.dialog_advisor_apv_or_vn, null);
        // Without a dealer the buttons get no listeners and progressLayout stays null, which is
        // why the event handlers check it.
        DealerBO dealerBO = getArguments().getParcelable(EXTRA_BO);
        if (dealerBO != null) {
            TextView mButtonAPV = root.findViewById(R.id.btn_apv);
            TextView mButtonVN = root.findViewById(R.id.btn_vn);
            progressLayout = root.findViewById(R.id.progress);
            uiUtils.getValue().colorCompoundDrawableLeft(R.style.Advisor_Form_TextHint, mButtonAPV, true);
            uiUtils.getValue().colorCompoundDrawableLeft(R.style.Advisor_Form_TextHint, mButtonVN, true);

            mButtonAPV.setOnClickListener(v -> {
                try {
                    BOUserService.getInstance(requireContext()).getAdvisorDealerReviewConfiguration(
                            carRepository.getSelectedCarVin(),
                            EnumTypeDealer.APV);
                    // The overlay is shown only after the request call returns. If the call throws
                    // for lack of connectivity, an error is shown instead and the overlay stays
                    // hidden.
                    progressLayout.setVisibility(View.VISIBLE);
                } catch (NoConnectivityException e) {
                    ((BaseActivity) getActivity()).showError(getString(R.string.Common_Error), getString(R.string.Common_Error_NoNetwork));
                }
            });
            // Same request as the APV button, with the VN type.
            mButtonVN.setOnClickListener(v -> {
                try {
                    BOUserService.getInstance(requireContext()).getAdvisorDealerReviewConfiguration(
                            carRepository.getSelectedCarVin(),
                            EnumTypeDealer.VN);
                    progressLayout.setVisibility(View.VISIBLE);
                } catch (NoConnectivityException e) {
                    ((BaseActivity) getActivity()).showError(getString(R.string.Common_Error), getString(R.string.Common_Error_NoNetwork));
                }
            });
        }
        builder.setView(root);
        return builder.create();
    }

    public void onEvent(BOGetAdvisorReviewConfigurationSuccessEvent event) {
        if (progressLayout != null)
            progressLayout.setVisibility(View.GONE);

        // The dialog is dismissed before isAllowed is checked, so a disallowed configuration
        // closes it without opening anything.
        dismissAllowingStateLoss();

        if (event.getConfigurationBO().isAllowed()) {
            // The dealer is read back from the arguments, and the last argument is true only when
            // the event's dealer type equals APV.
            AdvisorDealerAddReviewActivity.launchActivityForDealer(
                    requireContext(),
                    getArguments().getParcelable(EXTRA_BO),
                    event.getConfigurationBO(),
                    EnumTypeDealerMYM.APV.equals(event.getTypeDealer()));
        }
    }

    /**
     * On error only the overlay is hidden, and the dialog stays open.
     */
    public void onEvent(BOGetAdvisorReviewConfigurationErrorEvent event) {
        if (progressLayout != null)
            progressLayout.setVisibility(View.GONE);
    }
}
