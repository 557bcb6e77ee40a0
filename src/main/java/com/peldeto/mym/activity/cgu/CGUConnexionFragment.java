/*
 * Shows the terms acceptance step at login: a description with two clickable links, a checkbox,
 * and a validate button that is enabled only while the box is checked. Validating shows a progress
 * overlay and asks CGUViewModel to confirm. The cguConfirm result either reloads user data with
 * the validated key or, on error, hides the overlay and shows a network or generic error. The
 * reloaded data reaches manageUserDataOnCGUValidated, which passes on the warnings and calls the
 * listener, or shows an error dialog. The revalidation flag only picks the description wording.
 */
package com.peldeto.mym.activity.cgu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.base.domain.entities.CGUConfirmState;
import com.base.domain.entities.ResultEvent;
import com.base.utils.AppUtils;
import com.base.view.viewmodel.CGUViewModel;
import com.base.view.viewmodel.GetUserViewModel;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.activity.WebViewCGUActivity;
import com.peldeto.mym.activity.WebviewSimpleActivity;
import com.peldeto.mym.utilities.SharedPreferencesHelper;

import org.koin.java.KoinJavaComponent;

/**
 * Fragment that displays the CGU and the CGU agreement options
 */
public class CGUConnexionFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Bundle key for the revalidation flag; newInstance writes it and onViewCreated reads it.
     */
    private static final String EXTRA_NEED_REVALIDATION = "EXTRA_NEED_REVALIDATION";

    private final GetUserViewModel getUserViewModel = KoinJavaComponent.get(GetUserViewModel.class);
    private final CGUViewModel cguViewModel = KoinJavaComponent.get(CGUViewModel.class);
    private final AppUtils appUtils = KoinJavaComponent.get(AppUtils.class);
    /**
     * Set from outside by the host. If it is still null when success arrives, the fragment only
     * logs an error and the user stays on this screen.
     */
    public CGUConnexionFragmentListener mListener;
    private Button btnValidate;
    private CheckBox checkBox;
    private TextView txtDescription;
    private boolean needRevalidation;

    /**
     * Create a new instance of CGU fragment
     *
     * @return fragment
     */
    public static CGUConnexionFragment newInstance(boolean needRevalidation) {
        final CGUConnexionFragment fragment = new CGUConnexionFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_NEED_REVALIDATION, needRevalidation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cgu_connexion, container, false);

        btnValidate = view.findViewById(com.peldeto.mym.myopel.R.id.btn_validate);
        checkBox = view.findViewById(R.id.checkbox);
        txtDescription = view.findViewById(R.id.text);

        btnValidate.setOnClickListener(v -> validate());
        // Starts disabled, and only onCheckedChanged changes it, so the button tracks the checkbox
        // state.
        btnValidate.setEnabled(false);

        initCheckbox();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read before initTextDescription, which depends on this value to choose its text.
        needRevalidation = getArguments().getBoolean(EXTRA_NEED_REVALIDATION);

        initTextDescription();
    }

    @Override
    public void onResume() {
        super.onResume();
        pushOpenScreenEvent("CONNECTION_CGU_SHARE", "LOGIN");
    }

    @Override
    public void initObservers() {

        // Observed with the fragment as lifecycle owner, so updates are delivered only while the
        // fragment is active.
        getUserViewModel.getUserDataOnCGUValidated().observe(this, this::manageUserDataOnCGUValidated);

        cguViewModel.cguConfirm.observe(this, cguConfirm -> {
            if (cguConfirm != null) {
                if (cguConfirm.getState() == CGUConfirmState.SUCCESS) {
                    getUserViewModel.getUserDataAfterCGUValidated(appUtils.getCGUValidatedKey());
                } else if (cguConfirm.getState() == CGUConfirmState.ERROR) {

                    // Stays 0 when the failure or its code is null, so a missing code falls
                    // through to the generic error.
                    int errorCode = 0;

                    if (cguConfirm.getCguConfirmFailure() != null && cguConfirm.getCguConfirmFailure().getErrorCode() != null) {
                        errorCode = cguConfirm.getCguConfirmFailure().getErrorCode();
                    }

                    final int finalErrorCode = errorCode;

                    // Posted to the main thread. The overlay is hidden first, and the isAdded
                    // check skips the dialogs if the fragment has been detached by the time this
                    // runs.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        showOverlayProgress(false);
                        if (isAdded()) {
                            // -1 is the code treated as a network failure; any other code,
                            // including the default 0, shows the common error.
                            if (finalErrorCode == -1) {
                                showNetworkError();
                            } else {
                                showCommonError();
                            }
                        }
                    });
                }
            }
        });
    }

    private void initCheckbox() {
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * Init the description text to have links
     */
    private void initTextDescription() {


        ClickableSpan cgu = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                onClickCGU();
            }
        };

        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                onClickPrivacyPolicy();
            }
        };
        // The link labels are fetched on their own so they can be located inside the formatted
        // sentence and given spans.
        String cguStr = getString(R.string.Register_CGU_Text_LinkCondition);
        String privacyPolicyStr = getString(R.string.Register_CGU_Text_LinkPrivacyPolicy);

        String globalString;
        // Both wordings take the app name and the two link labels as format arguments; the flag
        // only selects which template is used.
        if (needRevalidation)
            globalString = getString(R.string.Register_CGU_update_Text
                    , getString(R.string.app_name), cguStr, privacyPolicyStr);
        else
            globalString = getString(R.string.Register_CGU_Text, getString(R.string.app_name), cguStr, privacyPolicyStr);

        SpannableStringBuilder spanTxt = new SpannableStringBuilder(globalString);

        // indexOf returns the first occurrence, or -1 if a translation omits the label, in which
        // case that link is skipped rather than making setSpan throw. For example, in "Read the
        // Terms and the Policy", "Terms" starts at 9 and the span covers 9 to 14.
        int cguStart = globalString.indexOf(cguStr);
        if (cguStart >= 0) {
            spanTxt.setSpan(cgu, cguStart, cguStart + cguStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int privacyPolicyStart = globalString.indexOf(privacyPolicyStr);
        if (privacyPolicyStart >= 0) {
            spanTxt.setSpan(privacyPolicy, privacyPolicyStart, privacyPolicyStart + privacyPolicyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        txtDescription.setText(spanTxt);
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpans.
        txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Display the CGU
     */
    private void onClickCGU() {
        Intent intent = new Intent(getActivity(), WebViewCGUActivity.class);
        intent.putExtra("arg_title", getString(R.string.Register_CGU_Text_LinkCondition));
        // The page URL is read from shared preferences rather than fixed in code.
        intent.putExtra("arg_url", SharedPreferencesHelper.getInstance(requireContext()).getCGUWebViewUrl());
        startActivity(intent);
    }

    /**
     * Display the PrivacyPolicy
     */
    private void onClickPrivacyPolicy() {
        Intent intent = new Intent(getActivity(), WebviewSimpleActivity.class);
        intent.putExtra("arg_title", getString(R.string.Register_CGU_Text_LinkPrivacyPolicy));
        intent.putExtra("arg_url", SharedPreferencesHelper.getInstance(getContext()).getPrivacyPolicyURL());
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            btnValidate.setEnabled(true);
        } else {
            btnValidate.setEnabled(false);
        }
    }

    /**
     * Validate your CGU
     */
    private void validate() {
        pushClickEvent("LOGIN_MIRE", "CLICK_ACCEPT_BUTTON", "AUTHORIZE_ACCOUNT", "");
        // The tap is tracked even when the box is unchecked, but the confirm request is sent only
        // when it is checked.
        if (checkBox.isChecked()) {
            showOverlayProgress(true);
            onCguConfirm();
        }
    }

    /**
     * Send a request to confirm CGU
     */
    private void onCguConfirm() {
        cguViewModel.onCguConfirm();
    }

    /**
     * Manage a response from the server
     */
    public void manageUserDataOnCGUValidated(ResultEvent<Boolean> responseData) {
        if (responseData instanceof ResultEvent.Success) {
            showOverlayProgress(false);
            final ResultEvent.Success<Boolean> user = (ResultEvent.Success<Boolean>) responseData;
            // The back-office warnings from the reloaded user data are handed to the view model
            // before any navigation.
            cguViewModel.checkDSCarWarning(user.getBoWarnings());
            // Navigation happens only if the box is still checked and the button still enabled
            // when the response arrives. If the user unticked in the meantime, the overlay is
            // hidden but the screen stays.
            if (checkBox.isChecked() && btnValidate.isEnabled()) {
                showOverlayProgress(false);
                if (mListener != null) {
                    mListener.onSuccess();
                } else {
                    MyMLogger.INSTANCE.e("manageUserDataOnCGUValidated : cannot access the main page");
                }
            }
        } else if (responseData instanceof ResultEvent.Failure) {
            final ResultEvent.Failure<Boolean> failure = (ResultEvent.Failure<Boolean>) responseData;
            showOverlayProgress(false);
            // The dialog message is derived from the failure's error code, under a common error
            // title.
            showError(getString(R.string.Common_Error), getErrorMessageByCode(failure.getErrorCode()));
        }

    }

    /**
     * Implemented by the host to move on once the terms are accepted and the user data has been
     * reloaded.
     */
    public interface CGUConnexionFragmentListener {
        void onSuccess();
    }
}
