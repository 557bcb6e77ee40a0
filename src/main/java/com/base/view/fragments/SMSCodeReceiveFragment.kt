/*
 * Runs a screen where the user types a code received by SMS. initViews copies the phone number,
 * description id, optional tag and reset flag from the arguments into the view model, then adapts
 * the layout to the hosting activity. The validate button, the resend links and text edits call
 * view-model requests. initObservers sends each LiveData result to a manage handler, which either
 * notifies a registered callback or passes the failure to handleStrongAuthStatus. When a
 * trusted-number update fails with 2302, a PIN dialog fetches an OTP and the update is retried.
 */
package com.base.view.fragments

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.base.domain.entities.TaggingData
import com.base.framework.callback.SMSCodeSuccessCallback
import com.base.framework.callback.SMSRequestSentCallback
import com.base.framework.callback.TextSMSEditListener
import com.base.framework.callback.ValidateSMSCallback
import com.base.framework.di.vmTrustedPhoneModules
import com.base.utils.Failure
import com.base.utils.Result
import com.base.utils.closeKeyboard
import com.base.view.activities.EnrolmentStepActivity
import com.base.view.activities.TrustedPhoneStepActivity
import com.base.view.activities.smartaccess.ResetCodePinActivity
import com.base.view.fragments.smartaccess.TransparentPopUpFragment
import com.base.view.fragments.smartaccess.TypeInPinCodeDialogFragment
import com.base.view.viewmodel.SMSCodeReceiveFragmentViewModel
import com.base.view.viewmodel.TrustedPhoneActivityViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.TextLinkView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

class SMSCodeReceiveFragment : BaseFragment<SMSCodeReceiveFragmentViewModel>(SMSCodeReceiveFragmentViewModel::class) {

    /**
     * Receives the phone number after validatePhoneNumber or updateTrustedPhoneNumber succeeds;
     * while null, those successes reach no one.
     */
    private var smsCodeSuccessCallback: SMSCodeSuccessCallback? = null
    /**
     * Notified after a resend succeeds for number certification or PIN reset; the enrollment
     * resend handler never calls it.
     */
    private var smsRequestSentCallback: SMSRequestSentCallback? = null
    /**
     * Assigned first in initViews, because setListener and enableButtonValidate both use it;
     * calling either before initViews throws.
     */
    lateinit var btnValidate: CustomButton


    private var txt_code_incorrect: TextLinkView? = null

    /**
     * Set only through validateSMSCode and answered in manageStrongAuthActivationStatusResult;
     * each new call replaces the previous callback.
     */
    private var validateSMSCallback: ValidateSMSCallback? = null
    /**
     * Keeps the dialog opened by showPinDialog so manageOTPCodeWithPinResult can toggle its
     * progress, show errors on it and dismiss it.
     */
    var pinCodeDialogFragment: TypeInPinCodeDialogFragment? = null

    /**
     * Read only once, inside setListener, so setIsEnrollmentStep has to be called before initViews
     * for it to change which resend request is wired.
     */
    private var isEnrollementStep: Boolean = false
    /**
     * Told onSmsCodeOk or onSmsCodeNotOk after every edit of the code field, in step with the
     * validate button's enabled state.
     */
    var smsTextParentNotifier: TextSMSEditListener? = null

    companion object {

        /**
         * All three factories store the same argument keys that initViews reads; this one passes
         * no tag and no reset flag, so no screen event is pushed and the reset flag reads as
         * false.
         */
        @JvmStatic
        fun newInstance(phoneNumber: String?, descriptionStringID: Int) =
                SMSCodeReceiveFragment().apply { arguments = bundleOf("ARG_PHONE_NUMBER" to phoneNumber, "ARG_TIME" to descriptionStringID) }

        /**
         * Newinstance with gtmtag
         */
        @JvmStatic
        fun newInstance(phoneNumber: String?, descriptionStringID: Int, gtmTag: String) =
                SMSCodeReceiveFragment().apply {
                    // The tag makes initViews push an open-screen event with this value as
                    // screenType.
                    arguments = bundleOf("ARG_PHONE_NUMBER" to phoneNumber, "GTMTAG" to gtmTag, "ARG_TIME" to descriptionStringID)
                }

        /**
         * Only this factory sets the PIN-reset flag, which makes setListener wire the resend links
         * to requestSMSCodeForResetPin unless the enrollment flag is set.
         */
        @JvmStatic
        fun newInstance(phoneNumber: String, descriptionStringID: Int, isResetCodePin: Boolean) =
            SMSCodeReceiveFragment().apply { arguments = bundleOf("ARG_PHONE_NUMBER" to phoneNumber, "ARG_TIME" to descriptionStringID, "ARG_IS_RESET_CODE_PIN" to isResetCodePin) }
    }

    fun setSMSCodeSuccessCallback(smsCodeSuccessCallback: SMSCodeSuccessCallback?) {
        this.smsCodeSuccessCallback = smsCodeSuccessCallback
    }

    private fun setValidateSMSCallback(validateSMSCallback: ValidateSMSCallback?) {
        this.validateSMSCallback = validateSMSCallback
    }

    fun setSMSRequestSentCallback(phoneOptCallback: SMSRequestSentCallback?) {
        this.smsRequestSentCallback = phoneOptCallback
    }

    fun setIsEnrollmentStep(enrollmentStep: Boolean) {
        isEnrollementStep = enrollmentStep
    }

    override fun getModulesList(): List<Module> = listOf(vmTrustedPhoneModules)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_sms_code_receive_refacto, container, false)

    override fun initViews(view: View) {
        btnValidate = view.findViewById(com.peldeto.mym.myopel.R.id.btn_validate)
        // Throws IllegalArgumentException with this message when the fragment was created without
        // arguments.
        val b = requireNotNull(arguments) { "SMSCodeReceiveFragment : Need args Phone number and message" }
        // A null phone number, which the first two factories allow, is stored as an empty string.
        baseFragmentViewModel.phoneNumber = b.getString("ARG_PHONE_NUMBER") ?: ""
        // getInt falls back to 0 when the key is absent.
        baseFragmentViewModel.descriptionStringID = b.getInt("ARG_TIME")

        val gtmTag = b.getString("GTMTAG")
        if (gtmTag != null) {
            baseFragmentViewModel.pushOpenScreenEvent(TaggingData(screenType = gtmTag))
        }

        // getBoolean falls back to false when the key is absent.
        val isPinReset = b.getBoolean("ARG_IS_RESET_CODE_PIN")
        baseFragmentViewModel.setIsPincodeReset(isPinReset)

        // Chooses the layout by host. Enrollment and reset-PIN hosts hide the button, so
        // onValidate cannot run there. TrustedPhoneStepActivity keeps the layout's own button
        // state and is not disabled here. Any other host shows the button disabled until text is
        // typed.
        when (activity) {
            is EnrolmentStepActivity -> {
                btnValidate.visibility = View.GONE
                requireView().findViewById<CustomTextView>(R.id.txt_Description).text = getString(R.string.MediumAuth_SafetyCode_SMS)
            }
            is ResetCodePinActivity -> {
                btnValidate.visibility = View.GONE
                // The description string is formatted with the stored phone number.
                requireView().findViewById<CustomTextView>(R.id.txt_Description).text = getString(R.string.MediumAuth_SafetyCode_DeviceEnrolement_SMS, baseFragmentViewModel.phoneNumber)
            }
            is TrustedPhoneStepActivity -> {
                requireView().findViewById<CustomTextView>(R.id.txt_Description).text = getString(R.string.MediumAuth_TrustedNumber_Confirmation)
            }
            else -> {
                btnValidate.visibility = View.VISIBLE
                enableButtonValidate(false)
            }
        }

        requireView().findViewById<CustomTextView>(R.id.txt_no_sms).text = getString(R.string.MediumAuth_TrustedNumber_Code_Resend)
        requireView().findViewById<TextLinkView>(R.id.txt_code_expired).text = getString(R.string.AuthManager_ErrorCode_2306)
        // Assigning paintFlags replaces the existing flags rather than adding underline to them.
        requireView().findViewById<CustomTextView>(R.id.txt_no_sms).paintFlags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextLinkView>(R.id.txt_code_expired).paintFlags = Paint.UNDERLINE_TEXT_FLAG

        setListener()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so results that arrive after the view is
     * destroyed are not delivered to these handlers.
     */
    override fun initObservers() = with(baseFragmentViewModel) {
        smsCodeForNumberCertificationResult.observe(viewLifecycleOwner) { newState -> manageSmsCodeRequestForNumberCertificationResult(newState) }
        smsCodeForEnrollment.observe(viewLifecycleOwner) { newState -> manageSmsCodeRequestForEnrollmentResult(newState) }
        requestSMSCodeForResetPinResult.observe(viewLifecycleOwner) { newState -> manageSmsCodeRequestForResetPinResult(newState) }
        strongAuthActivationStatus.observe(viewLifecycleOwner) { newState -> manageStrongAuthActivationStatusResult(newState) }
        validatePhoneNumberResult.observe(viewLifecycleOwner) { newState -> manageValidatePhoneNumberResult(newState) }
        // Only this result hides the loader before it is handled.
        updateTrustedPhoneNumberResult.observe(viewLifecycleOwner) { newState ->
            hideLoader()
            manageUpdateTrustedPhoneNumberResult(newState)
        }
        optCodeWithPinResult.observe(viewLifecycleOwner) { newState -> manageOTPCodeWithPinResult(newState) }
    }

    private fun setListener() {
        btnValidate.setOnClickListener {
            // The keyboard is closed before validation so it does not cover the loader or the
            // error views.
            requireView().findViewById<TextInputEditText>(R.id.edit_code).closeKeyboard()
            onValidate()
        }
        requireView().findViewById<TextInputEditText>(R.id.edit_code)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Any non-empty text enables validation and there is no length check: typing "1"
                // enables the button and sends onSmsCodeOk, and clearing it reverses both.
                if (s.toString().isNullOrEmpty()) {
                    enableButtonValidate(false)
                    smsTextParentNotifier?.onSmsCodeNotOk()
                } else {
                    enableButtonValidate(true)
                    smsTextParentNotifier?.onSmsCodeOk()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The enrollment flag takes priority over the reset flag, and certification is the
        // fallback. Both resend links always trigger the same request.
        when {
            isEnrollementStep -> {
                requireView().findViewById<CustomTextView>(R.id.txt_no_sms)?.setOnClickListener { baseFragmentViewModel.requestSmsCodeForEnrollment() }
                requireView().findViewById<TextLinkView>(R.id.txt_code_expired)?.setOnClickListener { baseFragmentViewModel.requestSmsCodeForEnrollment() }
            }
            baseFragmentViewModel.isPinReset -> {
                requireView().findViewById<CustomTextView>(R.id.txt_no_sms)?.setOnClickListener { baseFragmentViewModel.requestSMSCodeForResetPin() }
                // In reset mode the expired link reacts through its clickable-span listener, not a
                // whole-view click.
                requireView().findViewById<TextLinkView>(R.id.txt_code_expired)?.setOnClickableSpanListener { _, _ ->
                    baseFragmentViewModel.requestSMSCodeForResetPin()
                }

                txt_code_incorrect?.setOnClickableSpanListener { _, _ ->
                    baseFragmentViewModel.requestSMSCodeForResetPin()
                }

            }
            else -> {
                requireView().findViewById<CustomTextView>(R.id.txt_no_sms)?.setOnClickListener { baseFragmentViewModel.requestSmsCodeForNumberCertification() }
                requireView().findViewById<TextLinkView>(R.id.txt_code_expired)?.setOnClickListener { baseFragmentViewModel.requestSmsCodeForNumberCertification() }
            }
        }
    }

    /**
     * Swaps the background drawable along with isEnabled so the look matches the state.
     */
    private fun enableButtonValidate(enable: Boolean) = with(btnValidate) {
        isEnabled = enable
        setBackgroundResource(if (enable) R.drawable.button_active else R.drawable.button_inactive)
    }

    private fun onValidate() {
        // Previous error links are hidden before each new attempt.
        requireView().findViewById<TextLinkView>(R.id.txt_code_expired).visibility = View.GONE
        txt_code_incorrect?.visibility = View.GONE

        // The button does nothing more for hosts other than TrustedPhoneStepActivity.
        if (activity is TrustedPhoneStepActivity) {
            // The view model is shared with the host activity. editMode true means updating an
            // existing number; false or null means validating a new one.
            val trustedPhoneViewModel: TrustedPhoneActivityViewModel by sharedViewModel()
            if (trustedPhoneViewModel.editMode.value == true) updateTrustedPhoneNumber() else trustedPhoneValidate()
        }
    }

    /**
     *  ------------------------------  SMS CODE REQUEST FOR ACCOUNT CER method    -----------------------------
     *
     *  to handle observer
     */
    private fun manageSmsCodeRequestForNumberCertificationResult(newState: Result<Unit>) = with(newState) {
        if (this is Result.Success<Unit>) {
            MyMLogger.d(LogComponentName.CCL, LogCategory.UX, "SmsCodeReceiverFragment requestSmsCodeForNumberCertification - success")
            // A success shows the transparent popup and then reports the number through
            // smsRequestSentCallback.
            TransparentPopUpFragment().show(requireActivity().supportFragmentManager.beginTransaction(), "TransparentPopUpFragment")
            smsRequestSentCallback?.onSMSRequestSent(baseFragmentViewModel.phoneNumber)
        }

        if (this is Result.Failure) {
            // A failure without an errorCode is dropped with no log and no handling.
            errorCode?.let { errorCode ->
                baseFragmentViewModel.handleStrongAuthStatus(Failure(errorCode, message))
                MyMLogger.e(LogComponentName.CCL, "SmsCodeReceiverFragment requestSmsCodeForNumberCertification failed "
                        + " due to error : $errorCode" + "  , label = ${message}")
            }
        }
    }

    /**
     *  ------------------------------  SMS CODE REQUEST for ENROLLMENT    -----------------------------
     *
     *  to handle observer
     */
    private fun manageSmsCodeRequestForEnrollmentResult(newState: Result<Unit>) = with(newState) {
        if (this is Result.Success<Unit>) {
            MyMLogger.d(LogComponentName.CCL, "SmsCodeReceiverFragment requestSMSCodeForPhoneEnrolment - success")
            // Unlike the other two resend handlers, this success notifies no callback.
            TransparentPopUpFragment().show(requireActivity().supportFragmentManager.beginTransaction(), "TransparentPopUpFragment")
        }

        if (this is Result.Failure) {
            errorCode?.let { errorCode ->
                MyMLogger.e(LogComponentName.CCL, "SmsCodeReceiverFragment requestSMSCodeForPhoneEnrolment failed "
                        + "due to error : $errorCode, label : ${message} ")
                baseFragmentViewModel.handleStrongAuthStatus(Failure(errorCode, message))
            }
        }
    }

    /**
     *  ------------------------------  SMS CODE REQUEST FOR RESET PIN    -----------------------------
     *
     *  to handle observer
     */
    private fun manageSmsCodeRequestForResetPinResult(newState: Result<Unit>) = with(newState) {
        if (this is Result.Success<Unit>) {
            MyMLogger.d(LogComponentName.CCL, "SmsCodeReceiverFragment requestSmsCodeForResetPin - success")
            TransparentPopUpFragment().show(requireActivity().supportFragmentManager.beginTransaction(), "TransparentPopUpFragment")
            smsRequestSentCallback?.onSMSRequestSent(baseFragmentViewModel.phoneNumber)
        }

        if (this is Result.Failure) {
            // As in the other resend handlers, only failures that carry an errorCode reach
            // handleStrongAuthStatus.
            errorCode?.let { errorCode ->
                MyMLogger.e(LogComponentName.CCL, "SmsCodeReceiverFragment requestSmsCodeForResetPin failed "
                        + "due to error : $errorCode, label : ${message} ")
                baseFragmentViewModel.handleStrongAuthStatus(Failure(errorCode, message))
            }
        }
    }

    /**
     *  ------------------------------  ON VALIDATE    -----------------------------
     *
     *  to validate SMS Code
     */
    fun validateSMSCode(validateSMSCallback: ValidateSMSCallback) {
        // The entry point for hosts that hide the validate button. It sends the current field
        // text, and the answer comes back through strongAuthActivationStatus to the callback
        // stored here.
        showLoader()
        setValidateSMSCallback(validateSMSCallback)
        baseFragmentViewModel.validateSmsCode(requireView().findViewById<TextInputEditText>(R.id.edit_code).text.toString())
    }

    private fun manageStrongAuthActivationStatusResult(newState: Result<String>) = with(newState) {
        // A success passes the returned string on; a failure is passed on only when it has an
        // errorCode.
        if (this is Result.Success<String>) validateSMSCallback?.onSMSCodeSuccess(value)
        if (this is Result.Failure) {
            errorCode?.let {
                validateSMSCallback?.onSMSCodeFailure(Failure(it, message))
            }
        }
    }

    /**
     *  ------------------------------  TRUST PHONE VALIDATE for ENROLLMENT    -----------------------------
     *
     *  to launch call service by reroute to baseFragmentViewModel
     */
    private fun trustedPhoneValidate() {
        showLoader()
        // The result returns through validatePhoneNumberResult to manageValidatePhoneNumberResult.
        baseFragmentViewModel.validatePhoneNumber(requireView().findViewById<TextInputEditText>(R.id.edit_code).text.toString())
    }

    /**
     *  to handle observer
     */
    private fun manageValidatePhoneNumberResult(newState: Result<Unit>) = with(newState) {
        if (this is Result.Success<Unit>) {
            smsCodeSuccessCallback?.onSMSCodeSuccess(baseFragmentViewModel.phoneNumber)
        }
        if (this is Result.Failure) {
            errorCode?.let { errorCode ->
                when (errorCode) {
                    // 2305 and 2306 end up shown inline by showErrorCodeOtp. 2204 takes the same
                    // route, but manageServerError sends it on to handleStrongAuthStatus. For
                    // example, 2204 leads to handleStrongAuthStatus(Failure(2204, message)).
                    2204, 2305, 2306 -> manageServerError(Failure(errorCode, message))
                    else -> baseFragmentViewModel.handleStrongAuthStatus(Failure(errorCode, message))
                }
            }
        }
    }

    /**
     *  ------------------------------ UPDATE TRUST PHONE VALIDATE   -----------------------------
     *
     *  to launch call service by reroute to baseFragmentViewModel
     */
    private fun updateTrustedPhoneNumber() {
        showLoader()
        // Also called again by manageOTPCodeWithPinResult after a PIN succeeds, which re-sends
        // whatever is then in the code field.
        baseFragmentViewModel.updateTrustedPhoneNumber(requireView().findViewById<TextInputEditText>(R.id.edit_code).text.toString())
    }

    /**
     *  to handle observer
     */
    private fun manageUpdateTrustedPhoneNumberResult(newState: Result<Unit>) = with(newState) {
        if (this is Result.Success<Unit>) smsCodeSuccessCallback?.onSMSCodeSuccess(baseFragmentViewModel.phoneNumber)

        if (this is Result.Failure) {
            errorCode?.let { errorCode ->
                when (errorCode) {
                    // Besides the inline handling in manageServerError, these codes also open a
                    // generic error with an empty title.
                    2204, 2305, 2306 -> {
                        manageServerError(Failure(errorCode, message))
                        val errorMessage = getString(R.string.LEV_Trust_Phone_Number_Error)
                        showError("", errorMessage)
                    }
                    // 2302 does not end the flow: it opens the PIN dialog, whose success retries
                    // the update.
                    2302 -> showPinDialog()
                    else -> baseFragmentViewModel.handleStrongAuthStatus(Failure(errorCode, message))
                }
            }
        }
    }

    private fun showPinDialog() {
        // Each PIN entry shows the dialog's progress and requests an OTP. The answer arrives
        // through optCodeWithPinResult, not through this validator.
        pinCodeDialogFragment = TypeInPinCodeDialogFragment.newInstance(object : TypeInPinCodeDialogFragment.PinCodeValidator {
            override fun validate(pinCode: String) {
                pinCodeDialogFragment?.showOverlayProgress(true)
                baseFragmentViewModel.getOTPCodeWithPin(pinCode)
            }
        })
        // A 2302 on the retried update runs this again and replaces the stored dialog reference.
        pinCodeDialogFragment?.let { showDialog(it) }
    }

    private fun manageOTPCodeWithPinResult(newState: Result<String>) = with(newState) {
        if (this is Result.Success<String>) {
            MyMLogger.d(LogComponentName.CCL, "updateTrustedPhoneNumber->getOTPCodeWithPin : success")
            // Progress is turned off and the dialog dismissed before the update retry starts its
            // own loader.
            pinCodeDialogFragment?.showOverlayProgress(false)
            pinCodeDialogFragment?.dismiss()
            updateTrustedPhoneNumber()
        }

        if (this is Result.Failure) {
            errorCode?.let { errorCode ->
                MyMLogger.e(LogComponentName.CCL, "updateTrustedPhoneNumber->getOTPCodeWithPin : error: $errorCode" + "   with label ${message}")
                pinCodeDialogFragment?.showOverlayProgress(false)
                // 4, and 2102 whose message or subErrorLabel equals "PIN" ignoring case, show the
                // safety-code text, while 2308 shows the wrong-PIN text. Any other 2102 only turns
                // progress off and leaves the dialog open with no message.
                when (errorCode) {
                    4 -> pinCodeDialogFragment?.displayErrorMessage(requireActivity().getString(R.string.MediumAuth_SafetyCode_Incorrect))
                    2308 -> pinCodeDialogFragment?.displayErrorMessage(requireActivity().getString(R.string.PIN_Wrong))
                    2102 ->
                        if ("PIN".equals(message, true) || "PIN".equals(subError.subErrorLabel, true)) {
                            pinCodeDialogFragment?.displayErrorMessage(requireActivity().getString(R.string.MediumAuth_SafetyCode_Incorrect))
                        }
                    else -> baseFragmentViewModel.handleStrongAuthStatus(Failure(errorCode, message))
                }
            }
        }
    }

    fun showErrorCodeOtp(errorCode: Int) {
        // Does nothing when the fragment is not attached. It is public so other code can show OTP
        // errors directly.
        if (isAdded) {
            // Every code turns the typed text to the error colour, including codes with no branch
            // below.
            requireView().findViewById<TextInputEditText>(R.id.edit_code).setTextColor(ContextCompat.getColor(requireContext(), R.color.errorColor))

            when (errorCode) {
                2305 -> {
                    requireView().findViewById<TextInputLayout>(R.id.textInput_edit_code).error = getString(R.string.AuthManager_ErrorCode_2305)
                    requireView().findViewById<TextInputLayout>(R.id.textInput_edit_code).errorIconDrawable = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_ac_error) }
                    requireView().findViewById<CustomTextView>(R.id.txt_no_sms).visibility = View.VISIBLE
                }
                2306 -> {
                    requireView().findViewById<TextLinkView>(R.id.txt_code_expired).visibility = View.VISIBLE
                    // INVISIBLE keeps the resend text's space in the layout while the expired link
                    // takes its place.
                    requireView().findViewById<CustomTextView>(R.id.txt_no_sms).visibility = View.INVISIBLE
                }
            }

            // The next edit clears the layout's error and icon. The red text colour is not reset
            // here.
            requireView().findViewById<TextInputEditText>(R.id.edit_code).addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    requireView().findViewById<TextInputLayout>(R.id.textInput_edit_code).error = null
                    requireView().findViewById<TextInputLayout>(R.id.textInput_edit_code).errorIconDrawable = null
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable) {}
            })
        }
    }

    private fun manageServerError(amError: Failure) {
        // Only 2305 and 2306 are shown in the layout; every other code goes to
        // handleStrongAuthStatus. For example, 2204 from manageValidatePhoneNumberResult ends
        // there.
        if (amError.errorCode == 2306 || amError.errorCode == 2305) {
            amError.errorCode?.let { showErrorCodeOtp(it) }
        } else baseFragmentViewModel.handleStrongAuthStatus(amError)
    }

    /**
     *  ------------------------------  GET SMS CODE    -----------------------------
     */

    fun getSMSCodeFromEdit(): String {
        // Returns the raw field text without trimming. requireView throws if the view has not been
        // created or is already destroyed.
        return requireView().findViewById<TextInputEditText>(R.id.edit_code).text.toString()
    }

}
