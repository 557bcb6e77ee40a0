/*
 * Lets the user send a phone number for SMS certification, then submit the received code either to
 * confirm a new trusted number or to change the existing one, with every call going through the
 * activity-scoped StrongAuthActivityViewModel. The fragment arguments pick the mode: the create
 * key selects validation, and anything else selects update. The phoneNumber field is shared by
 * argument loading, the activation click and the validate click. Each result arrives in a Kotlin
 * function callback, which returns Unit.INSTANCE. In update mode, failure code 2302 opens a PIN
 * dialog, and once the PIN call succeeds the whole update is retried.
 */
package com.peldeto.mym.remote.debug.strongAuth;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.domain.usecases.PropagateErrorUseCase;
import com.base.utils.Failure;
import com.base.utils.Result;
import com.base.utils.SubError;
import com.base.view.fragments.smartaccess.TransparentPopUpFragment;
import com.base.view.fragments.smartaccess.TypeInPinCodeDialogFragment;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;

import kotlin.Unit;

import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

public class TrustedPhoneDebugFragment extends BaseFragment {

	/*
	 * Argument holding the trusted phone number to update
	 */
	public static final String EXTRA_UPDATE_TRUSTED_PHONE = "UpdateTrustedPhone";
	/*
	 * Argument holding the trusted phone number to create
	 */
	public static final String EXTRA_CREATE_TRUSTED_PHONE = "CreateTrustedPhone";
	private static final String TAG = "TrustedPhoneDebugFragment";
	/**
	 * Set only from the arguments; it decides whether the validate button calls
	 * updateTrustedPhoneNumber or validatePhoneNumber.
	 */
	private boolean isUpdateMode = false;
	/**
	 * Null until arguments supply it or the activation button copies the text field, and the
	 * validate click checks for that null; the value read at click time wins over the argument
	 * value.
	 */
	private String phoneNumber;

	/**
	 * Resolved from Koin when the fragment is constructed, and used to pass failures on in the
	 * same Failure shape with an empty SubError.
	 */
	PropagateErrorUseCase propagateErrorUseCase = KoinJavaComponent.<PropagateErrorUseCase>get(PropagateErrorUseCase.class);
	EditText editPhoneNumber;
	Button button_request_api_activation;
	EditText your_code;
	Button button_request_validate;
	/**
	 * Kept as a field so the validator callback, which runs later, can reach the dialog it belongs
	 * to; it is assigned in the same expression that hands it to showPinDialog.
	 */
	TypeInPinCodeDialogFragment pinCodeDialogFragment;
	private StrongAuthActivityViewModel sharedViewModel;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Using requireActivity as the scope gives this fragment the activity's view model
		// instance, and onCreate runs before onViewCreated, so it is set before any click can
		// fire.
		sharedViewModel = ViewModelCompat.getViewModel(requireActivity(), StrongAuthActivityViewModel.class);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_trusted_phone_debug, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		editPhoneNumber = (EditText) view.findViewById(R.id.edit_phone_number);
		button_request_api_activation = (Button) view.findViewById(R.id.button_request_api_activation);

		your_code = (EditText) view.findViewById(R.id.your_code);
		button_request_validate = (Button) view.findViewById(R.id.button_request_validate);

		button_request_api_activation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				phoneNumber = editPhoneNumber.getText().toString();
				// An empty field sends no request and shows nothing.
				if( !phoneNumber.isEmpty()) {
					getCodeForNumberCertification();
				}
			}
		});

		button_request_validate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Nothing is sent while the code field is empty or no number has been given yet.
				if( !your_code.getText().toString().isEmpty() && phoneNumber != null) {
					if( isUpdateMode ) {
						updateTrustedPhoneNumber();
					} else {
						validatePhoneNumber();
					}

				}
			}
		});

		// If both keys are present, create takes precedence. If neither is present, the else
		// branch still runs and selects update mode, and Bundle.getString returns null for the
		// missing key; for example, a bundle holding only EXTRA_UPDATE_TRUSTED_PHONE gives update
		// mode with the label "Request change Number".
		Bundle bundle = this.getArguments();
		if (bundle != null && !bundle.isEmpty()) {
			String buttonText;
			if( bundle.containsKey(EXTRA_CREATE_TRUSTED_PHONE)) {
				phoneNumber = bundle.getString(EXTRA_CREATE_TRUSTED_PHONE);
				isUpdateMode = false;
				buttonText = "Send Number";
			} else {
				phoneNumber = bundle.getString(EXTRA_UPDATE_TRUSTED_PHONE);
				isUpdateMode = true;
				buttonText = "Request change Number";
			}

			editPhoneNumber.setText(phoneNumber);
			button_request_api_activation.setText(buttonText);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void getCodeForNumberCertification() {
		// On success a TransparentPopUpFragment is shown. On failure the same code and message go
		// to an error dialog and a toast, and are passed to propagateErrorUseCase.
		sharedViewModel.requestSmsCodeForNumberCertification(phoneNumber, result -> {
			if( result instanceof Result.Success){
				TransparentPopUpFragment transparentPopUpFragment = new TransparentPopUpFragment();
				transparentPopUpFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), "TransparentPopUpFragment");
			} else if( result instanceof Result.Failure){
				Result.Failure failure = (Result.Failure) result;
				showError(getString(R.string.Common_Error), failure.getErrorCode() + " : " + failure.getMessage());
				uiUtils.getValue().showToast("TrustedPhoneDebugFragment:getCodeForNumberCertification PIMS:" +
						"requestSmsCodeForNumberCertification error:" + failure.getErrorCode() + ":" + failure.getMessage(), 0);
				propagateErrorUseCase.invoke(new Failure(failure.getErrorCode(), failure.getMessage(), null, new SubError()));
			}
			return Unit.INSTANCE;
		});
	}

	/**
	 * Validate the confirmation code
	 */
	private void validatePhoneNumber() {
		sharedViewModel.validatePhoneNumber(your_code.getText().toString(), phoneNumber, result -> {
			if( result instanceof Result.Success){
				TransparentPopUpFragment transparentPopUpFragment = new TransparentPopUpFragment();
				transparentPopUpFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), "TransparentPopUpFragment");
			} else if( result instanceof Result.Failure){
				Result.Failure failure = (Result.Failure) result;
				// A null error code becomes -1, so it can never match 2204. Example: 2204 with
				// sub-error 2305 or 2306 shows the "Incorrect Code!" toast, while 2204 with a null
				// sub-error code maps to 0 and falls through to the error dialog.
				int errorCode = failure.getErrorCode() != null ? failure.getErrorCode() : -1;
				if (errorCode == 2204) {
					int errrorStatus = (failure.getSubError().getSubErrorCode() != null) ? failure.getSubError().getSubErrorCode() : 0;
					if (errrorStatus == 2306
							|| errrorStatus == 2305 ) {
						uiUtils.getValue().showToast("Incorrect Code!", 0);
					} else {
						showError(getString(R.string.Common_Error), failure.getErrorCode() + " : " + failure.getMessage());
					}
				} else {
					showError(getString(R.string.Common_Error), failure.getErrorCode() + " : " + failure.getMessage());
				}
			}
			return Unit.INSTANCE;
		});
	}

	/**
	 * Request to update the trusted phone number
	 */
	private void updateTrustedPhoneNumber() {
		// The loader is dismissed first in the callback, so it closes on success and on failure,
		// including before the PIN dialog appears.
		showLoader();
		sharedViewModel.updateTrustedPhoneNumber(your_code.getText().toString(), phoneNumber, result -> {
			dismissLoader();
			if( result instanceof Result.Success){
				uiUtils.getValue().showToast("Trusted number successfully changed", 0);
			} else if( result instanceof Result.Failure){
				Result.Failure failure = (Result.Failure) result;
				// The null check comes first so that intValue is never called on a null Integer.
				if (failure.getErrorCode() != null && failure.getErrorCode().intValue() == 2302) {
					// Pin code is required so display the dialog of pin code
					showPinDialog(pinCodeDialogFragment = TypeInPinCodeDialogFragment.newInstance(new TypeInPinCodeDialogFragment.PinCodeValidator() {
						@Override
						public void validate(String value) {
							pinCodeDialogFragment.showOverlayProgress(true);
							// If the PIN call succeeds, the dialog closes and the update is resent
							// with the current code field and number. If it fails, the dialog
							// stays open and shows the error so the user can enter the PIN again.
							sharedViewModel.getOTPCodeWithPinUseCase(value, result1 -> {
								if (result1 instanceof Result.Success) {
									pinCodeDialogFragment.showOverlayProgress(false);
									pinCodeDialogFragment.dismiss();
									updateTrustedPhoneNumber();
								} else if (result1 instanceof Result.Failure) {
									Result.Failure failure1 = (Result.Failure) result1;
									Log.e(TAG, "updateTrustedPhoneNumber->getOTPCodeWithPin : [" + failure1.getErrorCode() + "] : " + failure1.getMessage());
									pinCodeDialogFragment.showOverlayProgress(false);
									propagateErrorUseCase.invoke(new Failure(failure1.getErrorCode(), failure1.getMessage(), null, new SubError()));
									pinCodeDialogFragment.displayErrorMessage("Error: " + failure1.getErrorCode() + " - " + failure1.getMessage());
								}
								return Unit.INSTANCE;
							});
						}
					}));
				} else {
					// Any failure other than 2302 only shows a toast and is propagated; no retry
					// happens.
					uiUtils.getValue().showToast( TAG + " : [onUpdateFailure] - " + failure.getErrorCode() + " : " + failure.getMessage(), 0);
					propagateErrorUseCase.invoke(new Failure(failure.getErrorCode(), failure.getMessage(), null, new SubError()));
				}
			}
			return Unit.INSTANCE;
		});
	}
}
