/*
 * A form for a secure code of CODE_LENGTH characters. Input is forced to uppercase and cut at that
 * length. The validate button is enabled only when the text is exactly that long. Validation sends
 * the code to the view model, and its LiveData result comes back to handleBtaContractResponse. A
 * successful true result records success for the selected vehicle's VIN and returns RESULT_OK to
 * the caller.
 */
package com.peldeto.mym.activity.carinfo;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.base.domain.entities.ResultEvent;
import com.base.utils.AppUtilsKt;
import com.base.utils.UIUtilsKt;
import com.base.view.viewmodel.BTACodeSecureActivityViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseActivity;
import com.peldeto.mym.utilities.BTACodeSecureUtils;

import org.koin.android.compat.ViewModelCompat;

public class BTACodeSecureActivity extends BaseActivity   {

    /**
     * A public request code that callers can use when starting this screen for a result.
     */
    public static final int REQUEST_CODE = 131;

    /**
     * This length drives the counter, the length filter, the button state and the validation
     * check.
     */
    private static final int CODE_LENGTH = 9;

    private Button btnValidate;
    private TextInputLayout til;
    private EditText editText;

    private BTACodeSecureActivityViewModel baseViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bta_code_secure);
        setTitle(R.string.BTACodeSecure_Title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        baseViewModel = ViewModelCompat.getViewModel(this,BTACodeSecureActivityViewModel.class);
        initObservers();
        btnValidate = (Button) findViewById(R.id.btn_validate);
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics click event is pushed before any validation happens.
                pushClickEvent("CONNECTED_SERVICES_BTA", "CLICK_VALIDATE_SECURE_CODE", "ACTIVATE_BTA");
                // Input is locked while a request is pending. It is re-enabled on validation
                // errors and on unsuccessful responses.
                editText.setEnabled(false);
                validate();
            }
        });
        til = (TextInputLayout) findViewById(R.id.textInputLayout_code);
        til.setCounterEnabled(true);
        til.setCounterMaxLength(CODE_LENGTH);

        editText = findViewById(R.id.edit_code);
        // LengthFilter never lets the text exceed 9 characters, so the length check in validate
        // can only catch codes that are too short.
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    UIUtilsKt.closeKeyboard(editText);
                } else {
                    // 600 ms after gaining focus, the scroll view moves so the anchor view's top
                    // sits at its top.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            View scrollView = findViewById(R.id.scrollView);
                            View anchor = findViewById(R.id.anchorForScroll);
                            scrollView.scrollTo(0, anchor.getTop());
                        }
                    }, 600);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Example: "AB12" has 4 characters, so the button stays disabled. Any 9-character
                // entry enables it.
                if (TextUtils.isEmpty(s.toString())
                        || s.toString().length() < CODE_LENGTH) {
                    enableButton(false);
                }
                else {
                    enableButton(true);
                }
            }
        });
        // The field starts empty, so the button starts disabled.
        enableButton(false);
        pushOpenScreenEvent("CONNECTED_SERVICES_CODE_SECURE", "");

    }
    private void initObservers(){
        baseViewModel.getBtaContractReloadResponse().observe(this,this::handleBtaContractResponse);
    }
    private void enableButton(boolean isEnabled) {
        // Without a background only the enabled state changes. SRC_IN tints the background with
        // the disabled color, and alpha is 0.6.
        if (btnValidate.getBackground() != null) {
            if (!isEnabled) {
                btnValidate.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.btnValidateBackgroundDisabled), PorterDuff.Mode.SRC_IN);
                btnValidate.setAlpha(0.6f);
            }
            else {
                btnValidate.setAlpha(1f);
                btnValidate.getBackground().clearColorFilter();
            }
        }
        btnValidate.setEnabled(isEnabled);

    }
    private void validate() {
        if (TextUtils.isEmpty(editText.getText().toString())){
            til.setError(getString(R.string.Common_Error_MandatoryField));
            editText.setEnabled(true);
        }
        else if (editText.getText().toString().length() != CODE_LENGTH){
            til.setError(getString(R.string.BTACodeSecure_Error_Incomplete));
            editText.setEnabled(true);
        }
        else {
            UIUtilsKt.closeKeyboard(editText);
            // The overlay is shown only if the request call returns normally. If it throws, a
            // no-network error is shown instead.
            try {
                baseViewModel.reloadBtaContract(editText.getText().toString());
                showOverlayProgress(true);
            }catch (Exception e){
                showError(getString(R.string.Common_Error),getString(R.string.Common_Error_NoNetwork));
            }
        }
    }

    private void handleBtaContractResponse(ResultEvent<Boolean> result) {
        // The overlay is hidden for every kind of result.
        showOverlayProgress(false);
        if (result instanceof ResultEvent.Success && ((ResultEvent.Success<Boolean>) result).getValue()){
            BTACodeSecureUtils.setCodeSecureSuccess(this, getSelectedCarVin());
            setResult(RESULT_OK);
            finish();
        } else if (result instanceof ResultEvent.Success) {
            editText.setEnabled(true);
        } else if(result instanceof ResultEvent.Failure){
            editText.setEnabled(true);
            Integer errorCode = ((ResultEvent.Failure<Boolean>) result).getErrorCode();
            // BTA-specific error codes are shown on the field itself and other codes in an error
            // dialog. A null code only re-enables input.
            if(errorCode!=null && AppUtilsKt.isErrorBTACodeSecure(errorCode)){
                til.setError(getErrorMessageByCode(errorCode));
            }else if(errorCode!=null){
                showError(getString(R.string.Common_Error),errorCode);
            }
        }
    }

}
