/*
 * Debug fragment that runs a three-step device enrolment: request an SMS code, validate it, then
 * set or enter a PIN and finalize. All remote calls go through a StrongAuthActivityViewModel
 * scoped to the host activity. Validating the SMS code is indirect: the button calls
 * checkDeviceActivated, and the observed deviceActivated value triggers validateSmsCode, which
 * validates the code only when the device is not yet activated. Every failure is shown as a toast
 * or error dialog and passed to PropagateErrorUseCase.
 */
package com.peldeto.mym.remote.debug.strongAuth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.base.domain.usecases.PropagateErrorUseCase;
import com.base.utils.Failure;
import com.base.utils.Result;
import com.base.utils.SubError;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;

import kotlin.Unit;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class EnrollmentDebugFragment extends BaseFragment {

    /**
     * Also imported by DebugLevActivity as the extra key, and checked by StrongAuthActivity to
     * choose this fragment.
     */
    public static final String EXTRA_ENROLLEMENT = "Enrollement";
    EditText editSMSCode, editPin, editPinConfirm;
    Button btnRequestCode, btnValidateSMS, btnValidatePin;
    /**
     * Obtained against the host activity rather than this fragment, so its state is shared with
     * whatever else that activity hosts.
     */
    private StrongAuthActivityViewModel sharedViewModel;
    PropagateErrorUseCase propagateErrorUseCase = KoinJavaComponent.get(PropagateErrorUseCase.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // requireActivity throws if the fragment is not attached; in onCreate it is.
        sharedViewModel = ViewModelCompat.getViewModel(activity, StrongAuthActivityViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_device_activation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.btnRequestCode = view.findViewById(R.id.button_ask_sms_code);
        this.editSMSCode = view.findViewById(R.id.editText_smscode);
        this.btnValidateSMS = view.findViewById(R.id.button_validate_sms_code);
        this.editPin = view.findViewById(R.id.editext_pin);
        this.editPinConfirm = view.findViewById(R.id.edittext_confirm_pin);
        this.btnValidatePin = view.findViewById(R.id.button_validate_pin);

        this.btnRequestCode.setOnClickListener(view1 -> askSmsCode());

        this.btnValidateSMS.setOnClickListener(view1 ->{
            // This loader is dismissed in validateSmsCode once the observed activation state
            // arrives.
            showLoader();
            sharedViewModel.checkDeviceActivated();
        });

        this.btnValidatePin.setOnClickListener(view1 -> validatePin());

    }

    @Override
    public void initObservers() {
        // getViewLifecycleOwner throws unless the view exists, and it stops observation when the
        // view is destroyed.
        sharedViewModel.getDeviceActivated().observe(getViewLifecycleOwner(), this::validateSmsCode);
    }

    private void askSmsCode() {
        // The callback toasts either outcome; only a failure is also forwarded to the error use
        // case.
        sharedViewModel.requestSmsPhoneEnrollment(result -> {
            if (result instanceof Result.Success){
                uiUtils.getValue().showToast("SMS Requested", Toast.LENGTH_SHORT);
            } else if (result instanceof Result.Failure) {
                Result.Failure failure = (Result.Failure) result;
                uiUtils.getValue().showToast("EnrollmentDebugFragment:askSmsCode - PIMS:requestSMSCodeForPhoneEnrolment error:" + failure.getErrorCode() + ":" + failure.getMessage(), Toast.LENGTH_SHORT);
                this.propagateErrorUseCase.invoke(new Failure(failure.getErrorCode(), failure.getMessage(), null, new SubError()));
            }
            return Unit.INSTANCE;
        });
    }


    /**
     * When enrolled is true only a toast is shown. When false, the SMS code is validated and the
     * PIN fields are set up from the reply.
     */
    private void validateSmsCode(boolean enrolled) {
        // Read before the branch, even though only the not-enrolled path uses it.
        final String smsCode = editSMSCode.getText().toString();

        if (!enrolled){
            sharedViewModel.validateSmsCode(smsCode, resultString -> {
                if (resultString instanceof Result.Success) {
                    final String valueresultString = ((Result.Success<String>) resultString).getValue();
                    // Matched without regard to case, so "AlreadyEnrolled" also takes this branch.
                    if (!TextUtils.isEmpty(valueresultString) && valueresultString.equalsIgnoreCase("alreadyEnrolled")) {
                        // device already enrolled : need to just enter PIN code

                        editPin.setEnabled(true);
                        // Hiding the confirm field also turns off the match check in validatePin,
                        // which compares the two PINs only while this field is visible.
                        editPinConfirm.setVisibility(View.INVISIBLE);
                        editPinConfirm.setEnabled(false);
                        btnValidatePin.setClickable(true);
                        editPinConfirm.clearFocus();

                    } else {
                        // need to create the pin code
                        editPin.setEnabled(true);
                        // With the confirm field visible, validatePin will demand that both
                        // entries match.
                        editPinConfirm.setVisibility(View.VISIBLE);
                        editPinConfirm.setEnabled(true);
                        btnValidatePin.setClickable(true);
                        editPinConfirm.clearFocus();
                    }
                } else if (resultString instanceof Result.Failure) {
                    Result.Failure failure = (Result.Failure) resultString;
                    MyMLogger.INSTANCE.e("PIMS-isDeviceActivated error - " + failure.getErrorCode() + ":" + failure.getMessage());
                    uiUtils.getValue().showToast("Activation Failure : "+failure.getErrorCode()+" : "+failure.getMessage(), Toast.LENGTH_SHORT);
                    this.propagateErrorUseCase.invoke(new Failure(failure.getErrorCode(), failure.getMessage(), null, new SubError()));
                }
                // Shown only after Success.
                if (resultString instanceof Result.Success) {
                    uiUtils.getValue().showToast("Enter Pin", Toast.LENGTH_SHORT);
                }
                return Unit.INSTANCE;
            });
        }else{
            uiUtils.getValue().showToast("Device already Enrolled", Toast.LENGTH_SHORT);
        }
        // Runs right after the validate request is issued, not from inside its callback.
        dismissLoader();
    }


    private void validatePin() {
        final String strPin1 = editPin.getText().toString();
        final String strPin2 = editPinConfirm.getText().toString();

        // For example, pin "1234" with confirm "1243" shows the error only while the confirm field
        // is visible; with it hidden, "1234" is sent alone.
        if ((editPinConfirm.getVisibility() == View.VISIBLE) && (!strPin1.equals(strPin2))) {
            showError("Pin Error", "Pin doesn't match");
        } else {
            sharedViewModel.finalizeEnrollment(strPin1, result -> {

                if (result instanceof Result.Success) {
                    uiUtils.getValue().showToast("App successfully activated", Toast.LENGTH_SHORT);

                } else if (result instanceof Result.Failure) {
                    final Result.Failure failure = (Result.Failure) result;
                    this.propagateErrorUseCase.invoke(new Failure(failure.getErrorCode(), failure.getMessage(), null, new SubError()));
                    // A missing error code is shown as -1.
                    showError(failure.getMessage(), failure.getErrorCode() != null ? failure.getErrorCode() : -1);
                }
                return Unit.INSTANCE;
            });
        }
    }


}
