/*
 * Shows the club terms of use with an acceptance checkbox, a validate button and a close or ignore
 * button. Ticking the box enables validation; pressing validate shows a loader and asks the view
 * model for the club contract, which reaches onValidate through the observer set in initObservers.
 * onValidate asks BOUserService to activate that contract for the user's email and the selected
 * car's VIN. The outcome arrives through the two onEvent overloads: success stores the contract
 * and tells the host activity through onCGUValidationListener, and failure hides the loader and
 * shows an error.
 */
package com.peldeto.mym.activity.clubs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.domain.entities.UserContractBOMyM;
import com.base.domain.entities.UserContractBOMyMKt;
import com.base.utils.ViewUtilsKt;
import com.base.view.viewmodel.ClubCGUFragmentViewModel;
import com.bumptech.glide.Glide;
import com.peldeto.bouser.mym.bo.UserContractMergeBO;
import com.peldeto.bouser.mym.event.BOConfirmationContractSuccessEvent;
import com.peldeto.bouser.mym.event.BOContracConfirmationErrorEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mym.Parameters;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.activity.WebviewSimpleActivity;
import com.peldeto.mym.utilities.SharedPreferencesHelper;
import com.peldeto.mym.view.CustomCheckBox;
import com.peldeto.mym.view.TextLinkView;

import org.koin.android.compat.ViewModelCompat;

public class ClubCGUFragment extends BaseFragment {

    protected ImageView imageDashboardCar;
    private TextLinkView mCGU;
    private CustomCheckBox mCheckBox;
    private Button mBtnValidate;
    private TextView mBtnClose;

    private onCGUValidationListener mListener;

    private ProgressDialog progress;

    private static final String ARG_IGNOR = "ARG_IGNOR";

    private ClubCGUFragmentViewModel baseViewModel;

    public static Fragment newInstance(boolean ignor) {
        ClubCGUFragment fragment = new ClubCGUFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_IGNOR, ignor);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        refreshImage(getSelectedCar());

        try {
            // The host must implement onCGUValidationListener, because success is reported only
            // through mListener; a host that does not implement it fails here at attach time, not
            // later in onEvent.
            mListener = (onCGUValidationListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement CGUValidationListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is obtained through Koin and scoped to this fragment.
        baseViewModel = ViewModelCompat.getViewModel(this, ClubCGUFragmentViewModel.class);

        View v = inflater.inflate(R.layout.fragment_club_cgu, container, false);
        mBtnClose = v.findViewById(R.id.btn_close);
        mBtnValidate = v.findViewById(com.peldeto.mym.myopel.R.id.btn_validate);
        mCGU = v.findViewById(R.id.link);
        mCheckBox = v.findViewById(R.id.checkBoxCgu);

        // newInstance always sets the arguments. In ignore mode the button reads "Ignore" instead
        // of "Close", but both labels only finish the activity without setResult, so the caller
        // does not get RESULT_OK.
        boolean ignor = getArguments().getBoolean(ARG_IGNOR);
        if(ignor){
            mBtnClose.setText(R.string.common_Ignore);
        }
        else{
            mBtnClose.setText(R.string.Common_Close);
        }

        mBtnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader stays up until onValidate meets a null contract or a connectivity
                // failure, or until one of the onEvent handlers runs.
                showLoader();
                baseViewModel.fetchClubContract();
            }
        });

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The validate button follows the checkbox, so activation is possible only while
                // the terms are ticked.
                enableButtonValidate(b);
            }
        });

        // Span index 0 is the single link inside the checkbox sentence, and it opens the terms
        // page.
        mCGU.setTextView(R.string.Club_Validation_CheckBox, getString(R.string.Club_Validation_CheckBox_Link));
        mCGU.setOnClickableSpanListener(0, new TextLinkView.OnClickableSpanListener() {
            @Override
            public void onClickTextLink(TextLinkView view, int numLink) {
                onClickReadGeneralCondition();
            }
        });
        // Validation starts disabled and is enabled only by a checked-change callback.
        enableButtonValidate(false);
        return v;
    }

    /**
     * Logs a warning and returns when no car is selected, and returns silently when there is no
     * image view. Otherwise it clears the old drawable before Glide loads the car's visual URL, so
     * a previous car's image is not shown while the new one loads.
     */
    protected void refreshImage(UserCarBO selectedCar) {
        if (selectedCar == null) {
            MyMLogger.INSTANCE.w("selectedCar is null");
            return;
        }
        if (imageDashboardCar == null) {
            return;
        }
        imageDashboardCar.setImageDrawable(null);
        Glide
                .with(getActivity())
                .load(selectedCar.getUrlVisuel())
                .into(imageDashboardCar);
    }

    @Override
    public void initObservers() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed; each
        // emitted contract goes to onValidate.
        baseViewModel.getClubContract().observe(getViewLifecycleOwner(), this::onValidate);
    }

    /**
     * The confirm click is pushed before the contract is checked, so it is logged even when an
     * error follows. For a non-null contract the activation request is sent and the loader stays
     * up until onEvent runs. A null contract shows a generic error with code -1. A
     * NoConnectivityException from the activation call shows the network error.
     */
    private void onValidate(UserContractBOMyM userContractBO) {
        try{
            pushClickEvent("DSCLUB_BENEFIT", "CLICK_CLUB_BENEFIT_CONFIRM_FORM_BUTTON",
                    "CONFIRM_CLUB_BENEFIT_FORM", "");
            if (userContractBO != null){
                BOUserService.getInstance(getActivity())
                        .activateClubContract(getUserEmail(), getSelectedCar().getVin(), userContractBO.getContractID());
            } else {
                // error
                hideLoader();
                showError(getString(R.string.Common_Error), -1);
            }
        } catch (NoConnectivityException e){
            hideLoader();
            showNetworkError();
        }
    }

    /**
     * Sets both the enabled state and the button style through ViewUtilsKt, so the look and the
     * behaviour change together.
     */
    private void enableButtonValidate(boolean enable) {
        mBtnValidate.setEnabled(enable);
        ViewUtilsKt.setButtonValidate(mBtnValidate, enable);
    }

    private void onClickReadGeneralCondition() {
        // The page opens only when the Parameters URL is set, yet the page loaded is the club CGU
        // URL read from SharedPreferencesHelper, titled with the link's own text.
        if (Parameters.getInstance(getContext()).getUrlOnlyYouWebview() != null) {
            Intent browserIntent = new Intent(getContext(), WebviewSimpleActivity.class);
            browserIntent.putExtra("arg_title", getString(R.string.Club_Validation_CheckBox_Link));
            browserIntent.putExtra("arg_url", SharedPreferencesHelper.getInstance(getContext()).getClubV2CGU());
            getContext().startActivity(browserIntent);
        }
    }

    /**
     * Implemented by the host activity; onCGUValidate is called once the contract has been
     * activated.
     */
    public interface onCGUValidationListener {
        void onCGUValidate();
    }

    @Override
    public void showLoader() {
        // Each call creates a new cancelable dialog and overwrites progress, so hideLoader cancels
        // only the most recent one. The transparent background and loader_view layout replace the
        // dialog's default look.
        progress = ProgressDialog.show(getActivity(), null, null, false, true);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progress.setContentView(R.layout.loader_view);
    }

    public void hideLoader() {
        // The null check covers hideLoader being called before any showLoader.
        if (progress != null) {
            progress.cancel();
        }
    }

    /**
     * The contract is converted with toMyM and inserted only when present. The analytics event and
     * the listener callback run either way, so the activity closes with RESULT_OK even if no
     * contract came back.
     */
    public void onEvent(BOConfirmationContractSuccessEvent event) {
        hideLoader();
        UserContractMergeBO clubContractBO = event.getClubContractBO();
        if(clubContractBO != null) {
            baseViewModel.insertContract(UserContractBOMyMKt.toMyM(clubContractBO));
        }

        pushClickEvent("HOME_DSCLUB_OPTINPAGE", "CLICK_VALIDATION_BUTTON",
                "ACTIVATE_DSCLUB", "");
        mListener.onCGUValidate();
    }

    /**
     * Shows an error with no title, using the error code carried by the event.
     */
    public void onEvent(BOContracConfirmationErrorEvent event) {
        hideLoader();
        showError(null, event.getErrorCode());
    }
}
