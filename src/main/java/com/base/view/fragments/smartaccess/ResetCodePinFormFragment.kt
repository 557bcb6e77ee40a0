/*
 * Hosts a two-step PIN reset form. An SMS code child fragment appears first, and the first
 * validate press adds a PIN code child fragment. The second press sends both codes to the view
 * model's strong-auth reset. The okSMSEdit and okPinEdit flags, set by each child's notifier,
 * decide whether the validate button is enabled. The view model's resetCodePinResult reports
 * success to resetIsDoneCallbackForm, which the host must assign before a reset completes. It
 * routes failures to strong-auth status handling and then to an error display.
 */
package com.base.view.fragments.smartaccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.TaggingData
import com.base.framework.callback.PinCodeCallback
import com.base.framework.callback.ResetPinCodeCallback
import com.base.framework.callback.TextPinChangeNotifier
import com.base.framework.callback.TextSMSEditListener
import com.base.framework.di.domainResetPinCode
import com.base.framework.di.vmResetPinCodeModules
import com.base.utils.Failure
import com.base.utils.Result
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.PinCodeFragment
import com.base.view.fragments.SMSCodeReceiveFragment
import com.base.view.viewmodel.ResetCodePinFormFragmentViewmodel
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomButton
import kotlin.jvm.JvmStatic
import org.koin.core.module.Module

class ResetCodePinFormFragment : BaseFragment<ResetCodePinFormFragmentViewmodel>(
    ResetCodePinFormFragmentViewmodel::class
) {

    companion object {
        @JvmStatic
        fun newInstance(phoneNumber: String, descriptionStringID: Int) = ResetCodePinFormFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_PHONE_NUMBER", phoneNumber)
                putInt("ARG_TIME", descriptionStringID)
            }
        }
    }

    /**
     * Assigned in setSmsFragment during initViews; finalizeResetCodePin reads its entered code
     * later.
     */
    lateinit var smsFragment: SMSCodeReceiveFragment
    lateinit var resetIsDoneCallbackForm: ResetPinCodeCallback
    lateinit var mPinCodeCallback: PinCodeCallback

    /**
     * Stays null until the first validate press, so showOrFinalizeCodePin uses it to tell the
     * first step from the second.
     */
    private var pinCodeFragment: PinCodeFragment? = null

    /**
     * Given to the PIN child fragment; its success goes straight to the host callback, without the
     * tagging event that resetPinCodeCallback pushes.
     */
    private val pinCodeCallback = object : PinCodeCallback{
        override fun onValidateCodePinSuccess(pin: String) {
            resetPinCodeIsDone(pin)
        }
    }

    /**
     * Called by the result observer on success; it records the reset click tag before notifying
     * the host.
     */
    val resetPinCodeCallback: ResetPinCodeCallback = object : ResetPinCodeCallback {

        override fun onValidateResetCodePinSuccess(pin: String) {
            baseFragmentViewModel.pushClickEvent(taggingData = TaggingData(page = "RESET", click = "CLICK_RESET_BUTTON", type = "RESET_USER_MODIFICATIONS"))
            resetPinCodeIsDone(pin)
        }

        override fun onPinValidFail() {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reset_codepin_form, container, false) as ViewGroup
    }

    override fun initViews(view: View) {
        // Must be assigned before setSmsFragment runs, because setSmsFragment calls
        // enableValidateButton, which dereferences this lateinit field.
        btnValidate = view.findViewById(com.peldeto.mym.myopel.R.id.btn_validate)
        // Missing arguments throw. A missing phone number becomes an empty string, and a missing
        // description id becomes 0, the Bundle.getInt default.
        val phoneNumber =
            arguments ?: throw java.lang.IllegalArgumentException("SMSCodeReceiveFragment : Need args Phone number and message")
        setSmsFragment(
            phoneNumber.getString("ARG_PHONE_NUMBER") ?: "", phoneNumber.getInt("ARG_TIME"))
    }

    private fun setSmsFragment(
        phoneNumber: String,
        idString: Int
    ) {
        this.smsFragment = SMSCodeReceiveFragment.newInstance(phoneNumber, idString, true)
        childFragmentManager.beginTransaction()
            .replace(R.id.sms_code_fragment, smsFragment).commit()

        //OBSERVERS SMS NORMAL
        smsFragment.smsTextParentNotifier = object : TextSMSEditListener {
            override fun onSmsCodeOk() {
                okSMSEdit = true
                // Before the PIN step exists, a valid SMS code alone enables the button;
                // afterwards the PIN must also be valid.
                enableValidateButton(pinCodeFragment == null || okPinEdit)
            }

            override fun onSmsCodeNotOk() {
                okSMSEdit = false
                enableValidateButton(false)
            }
        }

        enableValidateButton(false)
        // Every press of the button goes through showOrFinalizeCodePin, so the same button serves
        // both steps.
        val btn: CustomButton = view!!.findViewById(R.id.btn_validate)
        btn.setOnClickListener {
            showOrFinalizeCodePin()
        }
    }

    fun showSafetyCodeFragment() {
        // The button stays disabled after the PIN step appears until the PIN child reports a valid
        // code while okSMSEdit is true.
        enableValidateButton(false)
        this.pinCodeFragment = PinCodeFragment.newInstance("PIN_CODE_RESET")
        this.pinCodeFragment?.let {
            childFragmentManager.beginTransaction()
                .replace(com.peldeto.mym.myopel.R.id.pin_code_fragment, it).commit()
        }
        this.pinCodeFragment?.setPinCodeCallback(pinCodeCallback)

        // OBSERVER PINCODE
        this.pinCodeFragment?.setTextPinChangeNotifier(object : TextPinChangeNotifier {
            override fun pinCodeOk() {
                okPinEdit = true
                // Enables only when the SMS code is also valid, mirroring the check in
                // onSmsCodeOk.
                if (okSMSEdit) enableValidateButton(true)
            }

            override fun pinCodeNotOk() {
                okPinEdit = false
                enableValidateButton(false)
            }
        })

    }

    lateinit var btnValidate: CustomButton
    var okPinEdit: Boolean = false
    var okSMSEdit: Boolean = false

    private fun enableValidateButton(enabled: Boolean) {
        this.btnValidate.apply {
            isEnabled = enabled
            setBackgroundResource(
                if (enabled) R.drawable.button_active else R.drawable
                    .button_inactive)
        }
    }

    fun resetPinCodeIsDone(pin: String) {
        resetIsDoneCallbackForm.onValidateResetCodePinSuccess(pin)
    }

    private fun finalizeResetCodePin() {
        // Only reached once pinCodeFragment is set, so the empty-string fallback applies only if
        // the child returns null.
        val pinCode = pinCodeFragment?.getPinCodeFromEdit()
        val smsCode = this.smsFragment.getSMSCodeFromEdit()
        baseFragmentViewModel.strongAuthResetPinCode(pinCode ?: "",smsCode)
    }

    private fun showOrFinalizeCodePin() {
        if (this.pinCodeFragment == null) showSafetyCodeFragment() else finalizeResetCodePin()
    }

    override fun initObservers() {
        baseFragmentViewModel
            .resetCodePinResult
            .observe(viewLifecycleOwner) {
                if ((it is Result.Success)) {
                    MyMLogger.d(
                        LogComponentName.CCL,
                        "ResetCodePinFormFragment onResetPinSuccess : Success"
                    )
                    // Passes the view model's stored pinCode, not the text currently in the PIN
                    // field.
                    resetPinCodeCallback.onValidateResetCodePinSuccess(baseFragmentViewModel.pinCode)
                }
                if ((it is Result.Failure)) {
                    val errorCode: Int? = it.errorCode
                    val errorLabel = it.message
                    // A failure with a null errorCode is neither logged, handled nor shown.
                    if (errorCode != null) {
                        MyMLogger.e(
                            LogComponentName.CCL,
                            "ResetCodePinFormFragment onResetPinSuccess Failed due to error: $errorCode label : $errorLabel"
                        )
                        // Every failure that has a code is reported to the strong-auth status
                        // handler before any message is chosen.
                        baseFragmentViewModel.handleStrongAuthStatus(
                            Failure(
                                errorCode, errorLabel
                            )
                        )

                        val failure = Failure(errorCode, errorLabel)

                        // Only code 2204 consults handleStrongAuthFailureStatus. If it returns
                        // 2306 or 2305, the SMS fragment shows an OTP error. For example, 2204
                        // mapping to 2305 calls showErrorOTP(2305). Any other code, say 500 with
                        // label "x", shows "Error: " with "500:x".
                        if (errorCode == 2204) {
                            if ((baseFragmentViewModel.handleStrongAuthFailureStatus(
                                    failure
                                ) == 2306) || (baseFragmentViewModel.handleStrongAuthFailureStatus(
                                    failure
                                ) == 2305)
                            ) {
                                showErrorOTP(baseFragmentViewModel.handleStrongAuthFailureStatus(
                                    failure
                                ))
                            } else {
                                showError("Error: ", errorCode.toString() + ":" + errorLabel)
                            }
                        } else {
                            showError("Error: ", errorCode.toString() + ":" + errorLabel)
                        }
                    }
                }
            }
    }

    override fun getModulesList(): List<Module> {
        // Koin modules for the reset view model and its domain layer, loaded by the base fragment.
        return listOf(vmResetPinCodeModules, domainResetPinCode)
    }

    private fun showErrorOTP(errorCode : Int){
        // OTP errors appear inside the SMS child fragment rather than as a general error.
        smsFragment.showErrorCodeOtp(errorCode)
    }

}
