/*
 * Runs a two-step device enrolment form. The first press of the validate button checks the SMS
 * code typed in a child SMSCodeReceiveFragment, and the returned strong-auth status picks the
 * second step. If the device is not yet enrolled, a child PinCodeFragment appears and the next
 * press finalizes activation with its PIN; if it is already enrolled, a
 * TypeInPinCodeDialogFragment collects the PIN instead. Both paths call
 * strongAuthFinalizeActivation on the view model, whose observed result is routed to success or
 * error handling. The view model holds the flags that gate the button and choose the branch.
 */
package com.base.view.fragments.smartaccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.base.domain.entities.TaggingData
import com.base.framework.callback.PinCodeCallback
import com.base.framework.callback.TextPinChangeNotifier
import com.base.framework.callback.TextSMSEditListener
import com.base.framework.callback.ValidatePinCallback
import com.base.framework.callback.ValidateSMSCallback
import com.base.framework.di.vmEnrolmentModules
import com.base.utils.Failure
import com.base.utils.Result
import com.base.utils.closeKeyboard
import com.base.view.dialogs.WarningResetPinDialogFragment
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.PinCodeFragment
import com.base.view.fragments.SMSCodeReceiveFragment
import com.base.view.viewmodel.EnrolmentFormFragmentViewModel
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.view.CustomButton
import org.koin.core.module.Module

class EnrolmentFormFragment : BaseFragment<EnrolmentFormFragmentViewModel>(EnrolmentFormFragmentViewModel::class) {

    /**
     * The host must assign this before activation succeeds, because enrolmentIsDone calls it and
     * an unassigned lateinit throws.
     */
    lateinit var enrolmentIsDoneCallback : ValidatePinCallback
    /**
     * Assigned only in the alreadyEnrolled branch; it is read back only when the view model
     * reports isFromPinCodeDialog.
     */
    lateinit var pinCodeDialog : TypeInPinCodeDialogFragment
    /**
     * Stays null until the notEnrolled branch creates it, so finalizeEnrollment can see null.
     */
    private var pinCodeFragment: PinCodeFragment? = null

    /**
     * Created in setupSMSCodeFragment from initViews, which must run before any button press or
     * OTP error touches it.
     */
    lateinit var smsFragment: SMSCodeReceiveFragment

    /**
     * Used both by the PIN fragment and directly after a successful finalize, so every success
     * path ends in enrolmentIsDone.
     */
    private val pinCodeCallback : PinCodeCallback = object : PinCodeCallback {
        override fun onValidateCodePinSuccess(pin: String) {
            enrolmentIsDone(pin)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseFragmentViewModel.pushOpenScreenEvent(TaggingData(event = "SERVICE_SUBSCRIPTION_REGISTER_PHONE_STEP_1"))

        /* Get Phone number from the SMS code message arg */
        val bundle = arguments ?: throw IllegalArgumentException("SMSCodeReceiveFragment : Need args Phone number and message")
        // Bundle.getString returns null when the key is missing, so phoneNumber may be null. Both
        // values are forwarded to SMSCodeReceiveFragment.newInstance in setupSMSCodeFragment.
        baseFragmentViewModel.phoneNumber = bundle.getString("ARG_PHONE_NUMBER")
        baseFragmentViewModel.idString = bundle.getInt("ARG_TIME")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_enrolment_form, container, false) as ViewGroup
    }

    override fun getModulesList(): List<Module> {

        return listOf(vmEnrolmentModules)
    }

    override fun initViews(view: View) {

        requireView().findViewById<CustomButton>(R.id.btn_validate_enrollment)
            .setOnClickListener {
                validateFullForm()
            }

        // The button starts disabled and is enabled only by the SMS and PIN edit notifiers.
        enableValidateButton(false)

        setupSMSCodeFragment()

    }

    override fun initObservers() {
        // The observer is tied to the view lifecycle, so results arriving while there is no view
        // are not delivered here.
        baseFragmentViewModel.strongAuthFinalizeActivationResult.observe(
            viewLifecycleOwner) {
            manageStrongAuthFinalizeActivationResult(it)
        }
    }

    private fun setupSMSCodeFragment() {
        requireView().findViewById<View>(R.id.dividerPinBottom).visibility = View.GONE // In this case we don't need the bottom divider under the SMS code fragment
        smsFragment = SMSCodeReceiveFragment.newInstance(baseFragmentViewModel.phoneNumber, baseFragmentViewModel.idString)
        smsFragment.smsTextParentNotifier = object : TextSMSEditListener {
            override fun onSmsCodeOk() {
                baseFragmentViewModel.okSMSEdit = true
                // Before SMS validation the SMS code alone enables the button. After validation
                // the PIN must also be acceptable, so the button is enabled only when okPinEdit is
                // true.
                enableValidateButton(!baseFragmentViewModel.smsValidated || baseFragmentViewModel.okPinEdit)
            }

            override fun onSmsCodeNotOk() {
                baseFragmentViewModel.okSMSEdit = false
                enableValidateButton(false)
            }
        }

        childFragmentManager.beginTransaction().replace(R.id.sms_code_fragment, smsFragment).commit()

        // The PIN container stays hidden until the SMS code has been validated and the status is
        // notEnrolled.
        showPinCodeFragment(false)
    }

    private fun showPinCodeFragment(showFragment: Boolean){
        // Both this method and displayCreatePinFragment do nothing when the layout has no
        // pin_code_fragment container.
        if(requireView().findViewById<FrameLayout?>(R.id.pin_code_fragment) != null) {
            requireView().findViewById<FrameLayout>(R.id.pin_code_fragment).visibility = if (showFragment) View.VISIBLE else View.GONE
        }
    }

    private fun displayCreatePinFragment(pinCodeFragment: PinCodeFragment) {
        if(requireView().findViewById<FrameLayout?>(R.id.pin_code_fragment) != null) {
            requireView().findViewById<FrameLayout>(R.id.pin_code_fragment).visibility = View.VISIBLE
            childFragmentManager
                .beginTransaction()
                .replace(com.peldeto.mym.myopel.R.id.pin_code_fragment, pinCodeFragment).commit()
        }
    }

    fun enableValidateButton(enabled: Boolean) {
        val validate = requireView().findViewById<CustomButton>(R.id.btn_validate_enrollment)
        validate.isEnabled = enabled
        validate.setBackgroundResource(if (enabled) R.drawable.button_active else R.drawable.button_inactive)

    }

    fun enrolmentIsDone(pin : String){
        // The view model is told first, then the host gets the PIN through
        // enrolmentIsDoneCallback.
        baseFragmentViewModel.deviceEnrollmentIsDone()
        enrolmentIsDoneCallback.onPinValidSuccess(pin)
    }

    fun showErrorMsg(title : String, message : String){
        showError(title, message)
    }

    /**
     * Enrollment main method
     */
    private fun validateFullForm() {
        // smsValidated makes one button serve both steps. While it is false a press checks the SMS
        // code; once it is true a press finalizes with the PIN.
        if (baseFragmentViewModel.smsValidated) {
            /*
             * Device enrollment flow as SMS CODE is validated and
             * now we have to fill the pin code form
             */
            finalizeEnrollment()
        } else {
            /*
             * First enrollment steps by validating the SMS CODE
             * now that it was received
             */
            smsFragment.validateSMSCode(object : ValidateSMSCallback {

                override fun onSMSCodeSuccess(strongAuthStatus: String) {
                    baseFragmentViewModel.smsValidated = true
                    /* Step 2 */
                    if (baseFragmentViewModel.checkStrongAuthStatus(strongAuthStatus, "notEnrolled")) {
                        // smsValidated stays true here, so the next press goes to
                        // finalizeEnrollment.
                        displayCreatePinFragment()
                    } else if (baseFragmentViewModel.checkStrongAuthStatus(
                            strongAuthStatus,
                            "alreadyEnrolled"
                        )
                    ) {
                        pinCodeDialog = TypeInPinCodeDialogFragment.newInstance(pinCodeValidator)
                        showDialog(pinCodeDialog)
                        // The flag is reset because the dialog, not the button, finalizes this
                        // path; a later button press checks the SMS code again.
                        baseFragmentViewModel.smsValidated = false
                    }
                }

                override fun onSMSCodeFailure(amError: Failure) {
                    // The flag is reset so the next press checks the SMS code again.
                    baseFragmentViewModel.smsValidated = false
                    baseFragmentViewModel.handleStrongAuthStatus(amError)

                    // For example, a failure with code 2305 and label "activation code" shows
                    // "Error validating SMS code: 2305 - activation code".
                    showErrorMsg("Error : ", "Error validating SMS code: ${amError.errorCode} - ${amError.errorLabel}")
                }
            })
        }
    }

    /**
     * Each read of this property builds a new validator object.
     */
    private val pinCodeValidator: TypeInPinCodeDialogFragment.PinCodeValidator
        get() = object : TypeInPinCodeDialogFragment.PinCodeValidator {
            override fun validate(pinCode: String) {
                // Passes true, whereas finalizeEnrollment passes false for the PIN-fragment path.
                baseFragmentViewModel.strongAuthFinalizeActivation(pinCode, true)
            }
        }

    private fun manageStrongAuthFinalizeActivationResult(result: Result<Unit>) {
        if (result is Result.Success) {
            result.value
            // On the dialog path the dialog is closed and the keyboard hidden before the shared
            // success callback runs.
            if (baseFragmentViewModel.isFromPinCodeDialog) {
                pinCodeDialog.dismiss()
                view?.let { it1 -> closeKeyboard(it1) }
            }
            MyMLogger.d(LogComponentName.CCL, "EnrollmentFormFragment FinalizeActivation success")
            // The PIN comes from the view model rather than from either input view.
            pinCodeCallback.onValidateCodePinSuccess(baseFragmentViewModel.pinCode)
        }

        // Only failures that carry a non-null errorCode are handled; others are ignored here.
        if (result is Result.Failure) {
            (result as Result.Failure<*>).errorCode?.let { errorCode ->
                val msg = result.message
                MyMLogger.e(
                    LogComponentName.CCL,
                    "EnrollmentFormFragment FinalizeActivation failed due error : $errorCode  label : $msg")

                val handleError = Failure(errorCode, msg)

                if (baseFragmentViewModel.isFromPinCodeDialog) {
                    // In the dialog, codes 2102 and 2308 show the localized incorrect-code text
                    // inside the dialog and leave it open. Other codes go to the general handler.
                    if (errorCode == 2102 || errorCode == 2308) {
                        val incorrectCodeMsg = getString(R.string.MediumAuth_SafetyCode_Incorrect)
                        pinCodeDialog.displayErrorMessage(incorrectCodeMsg)
                    } else {
                        handleEnrolmentError(handleError)
                    }
                } else {
                    handleEnrolmentError(handleError)
                }
            }
        }
    }

    /*
     * DISPLAY PIN FRAGMENT
     */
    private fun displayCreatePinFragment() {
        // Disable validate button
        enableValidateButton(false)

        /* Use common PinFragment */
        pinCodeFragment = PinCodeFragment.newInstance("PIN_CODE_CREATE")
        pinCodeFragment?.setPinCodeCallback(pinCodeCallback)
        pinCodeFragment?.setTextPinChangeNotifier(object : TextPinChangeNotifier {

            override fun pinCodeOk() {
                baseFragmentViewModel.okPinEdit = true
                if (baseFragmentViewModel.okSMSEdit) enableValidateButton(true)
            }

            override fun pinCodeNotOk() {
                baseFragmentViewModel.okPinEdit = false
                enableValidateButton(false)
            }
        })

        pinCodeFragment?.let { displayCreatePinFragment(it) }
    }

    /**
     * Finalize enrollment with the PIN code typed in the PIN fragment
     */
    private fun finalizeEnrollment() {
        // get Pin Code
        val pinCode = pinCodeFragment?.getPinCodeFromEdit()

        baseFragmentViewModel.strongAuthFinalizeActivation(pinCode ?: "", false)
    }

    /**
     * Manage enrollment error and display error message.
     */
    private fun handleEnrolmentError(error: Failure) {
        // manage error
        when (error.errorCode) {
            // Codes 4, 405 and 404 show the Common_Error title with the code prefixed, e.g.
            // "405:the PIN code have a wrong format".
            4 -> {
                showError(
                    context?.getString(R.string.Common_Error),
                    "${error.errorCode}:" + "the PIN entered is incorrect"
                )
            }

            405 -> {
                showError(
                    context?.getString(R.string.Common_Error),
                    "${error.errorCode}:" + "the PIN code have a wrong format"
                )
            }

            404 -> {
                showError(
                    context?.getString(R.string.Common_Error),
                    "${error.errorCode}:" + "the PIN code is empty or null"
                )
            }

            // Code 14 is ignored and shows nothing.
            14 -> {
                // Do nothing
            }

            2305 -> {
                showErrorOTP(2305)
            }

            2306 -> {
                showErrorOTP(2306)
            }

            // For 2204 the sub error code decides: 2305 and 2306 become OTP errors; anything else,
            // including a missing sub code, goes to the view model.
            2204 -> {
                if (error.subError?.subErrorCode != null) {
                    when (error.subError.subErrorCode) {
                        2305 -> showErrorOTP(2305)
                        2306 -> showErrorOTP(2306)
                        else -> baseFragmentViewModel.handleStrongAuthStatus(error)
                    }
                } else {
                    baseFragmentViewModel.handleStrongAuthStatus(error)
                }
            }

            2102 -> {
                val errorLabel = error.errorLabel
                // The label is matched exactly. "PIN" maps to OTP error type 4 and "activation
                // code" to 2305. If no label matches and there is no sub error code, nothing is
                // shown.
                when (errorLabel) {
                    "PIN" -> showErrorOTP(4)
                    "activation code" -> showErrorOTP(2305)
                    else -> {
                        // Fall back on the sub error label when a sub error code is present
                        if (error.subError?.subErrorCode != null) {
                            when (error.subError?.subErrorLabel) {
                                "PIN" -> showErrorOTP(4)
                                "activation code" -> showErrorOTP(2305)
                            }
                        }
                    }
                }
            }
            // deleteAccount is passed as true to the warning dialog.
            2317 -> {
                // Display Reset pin warning dialog
                displayResetPinWarning(true)
            }
            else -> {
                // Any code not listed falls through to the view model's strong-auth handling.
                baseFragmentViewModel.handleStrongAuthStatus(error)
            }
        } // else let strong auth error
    }

    private fun showErrorOTP(type: Int){
        // The SMS fragment shows the error, smsValidated is reset so the next press checks the SMS
        // code again, and the PIN container is hidden. The PIN fragment itself is left attached.
        smsFragment.showErrorCodeOtp(type)
        baseFragmentViewModel.smsValidated = false
        showPinCodeFragment(false)
    }

    private fun displayResetPinWarning(deleteAccount: Boolean){
        val pm = activity?.packageManager
        try {
            val cn = activity?.componentName
            // ai is null when the activity or its package manager is unavailable; the comparison
            // below is then false and the else branch is used.
            val ai = if(cn != null && pm != null) {
                pm.getActivityInfo(cn, 0)
            }else{
                null
            }

            val resetPinWarning = WarningResetPinDialogFragment.newInstance(deleteAccount)

            // Hosts whose activity class name contains that package prefix use their own
            // showWarningResetPinDialog. Any other host is cast to the generic BaseActivity and
            // uses showDialog.
            if(ai?.name?.contains("com.peldeto.mym.activity") == true) {
                (activity as BaseActivity).showWarningResetPinDialog(resetPinWarning)
            } else {
                (requireActivity() as com.base.view.activities.BaseActivity<*>).showDialog(resetPinWarning)
            }

        }
        catch (e: Exception) {
            // Any exception from the lookup or either cast is replaced by a new Exception naming
            // the activity.
            throw Exception(activity.toString() + " must implement TypeInPinCodeDialogFragment")
        }
    }

    companion object {
        /**
         * Create a new instance of [EnrolmentFormFragment].
         * @param phoneNumber: String
         * @param descriptionStringID: Int
         */
        @JvmStatic
        fun newInstance(phoneNumber: String, descriptionStringID: Int) =
            EnrolmentFormFragment().apply {
                // These keys must match the ones read in onCreate, which throws if arguments are
                // missing.
                arguments = Bundle().apply {
                    putString("ARG_PHONE_NUMBER", phoneNumber)
                    putInt("ARG_TIME", descriptionStringID)
                }
            }
    }

}
