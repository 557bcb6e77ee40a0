/*
 * Drives a device-enrolment flow as a series of fragments inside one activity, with the view model
 * holding the shared state: flags from the intent extras, the trusted phone number and the PIN.
 * Results come back to the activity through LiveData. onCreate reads the extras, starts loading
 * the trusted number, and either shows the start screen or requests an SMS code at once, while
 * onAttachFragment wires each fragment's callbacks back into the activity. A successful SMS
 * request leads to the code form, a validated PIN optionally to the biometric dialog and then to
 * the end screen, whose action calls updateSteps. The viewData observer then routes to the next
 * step's activity or to the main tabs, and finishes.
 */
package com.base.view.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.base.domain.entities.StepMYM.NameMYM
import com.base.domain.entities.TaggingData
import com.base.framework.callback.Action1ClickListener
import com.base.framework.callback.SMSRequestSentCallback
import com.base.framework.callback.ValidatePinCallback
import com.base.utils.Failure
import com.base.utils.Result
import com.base.utils.toCultureContext
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.fragments.BiometricFragment
import com.base.view.fragments.SMSCodeReceiveFragment
import com.base.view.fragments.SmartAccessStepBeginRefactoFragment
import com.base.view.fragments.SmartAccessStepEndRefactoFragment
import com.base.view.fragments.smartaccess.EnrolmentFormFragment
import com.base.view.fragments.smartaccess.TransparentPopUpFragment
import com.base.view.viewmodel.EnrolmentStepActivityViewModel
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity

class EnrolmentStepActivity : FragmentWrapperActivity<EnrolmentStepActivityViewModel>(EnrolmentStepActivityViewModel::class) {

    private lateinit var titleSafetyCode: String
    private lateinit var introSafetyCode: String

    private var enrolmentBeginFragment: SmartAccessStepBeginRefactoFragment? = null

    /**
     * The SMS code fragment calls this when the user asks for a new code; the phone number passed
     * in is ignored, and the request goes through the view model, so its result reaches the
     * requestSmsCodeResult observer.
     */
    private val smsRequestSentCallback = object : SMSRequestSentCallback {
        override fun onSMSRequestSent(phoneNumber: String?) {
            baseViewModel.requestSMSCode()
        }
    }

    /**
     * Shared by launchBiometricFragment and onAttachFragment, so the end screen follows biometric
     * setup however the BiometricFragment was attached.
     */
    private val biometricOnFinish: () -> Unit = { onEnrollmentFinished() }

    /**
     * Passes the validated PIN from the view model under "Argument_key"; onAttachFragment sets the
     * same argument and callback again when the fragment attaches.
     */
    private fun launchBiometricFragment() {
        val arguments = Bundle()
        arguments.putString("Argument_key", baseViewModel.pinCode)
        val biometricFragmentDif = BiometricFragment()
        biometricFragmentDif.arguments = arguments
        biometricFragmentDif.setBiometricOnFinish(biometricOnFinish)
        showDialog(biometricFragmentDif)
    }

    /**
     * Because this runs on every fragment attach, fragments that the fragment manager recreates
     * get their callbacks too; fragments of any other type are left untouched.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when (fragment) {
            is BiometricFragment -> {
                val arguments = Bundle()
                arguments.putString("Argument_key", baseViewModel.pinCode)
                fragment.setBiometricOnFinish(biometricOnFinish)
                fragment.arguments = arguments
            }
            is SmartAccessStepBeginRefactoFragment -> {
                fragment.setAction1ClickListener(object : Action1ClickListener {
                    override fun onClickAction1() {
                        startEnrollment()
                    }
                })
            }
            is EnrolmentFormFragment -> {
                fragment.enrolmentIsDoneCallback = enrolmentIsDoneCallback
            }
            is SmartAccessStepEndRefactoFragment -> {
                fragment.setAction1ClickListener(object : Action1ClickListener {
                    override fun onClickAction1() {
                        // The end screen's button passes false, so the viewData observer may
                        // redirect to the next step; onBackPressed passes true, which skips the
                        // redirect.
                        endEnrollment(false)
                    }
                })
            }
            is SMSCodeReceiveFragment -> {
                fragment.setSMSRequestSentCallback(smsRequestSentCallback)
                fragment.setIsEnrollmentStep(true)
            }
        }
    }

    /**
     * No success branch in the observers hides this loader; it is hidden only on an SMS failure,
     * on viewData or on updateStepsError.
     */
    private fun startEnrollment() {
        showLoader()
        baseViewModel.requestSMSCode()
    }

    /**
     * DEVICE_ACTIVATION starts this same activity again, while null or any other step name falls
     * back to MainTabActivity in a new task that clears the back stack. In both cases this
     * activity finishes.
     */
    private fun redirectToNextStepActivity(nextStepName: NameMYM?) {
        val targetActivity = when (nextStepName) {
            NameMYM.TRUSTED_PHONE -> Intent(this, TrustedPhoneStepActivity::class.java)

            NameMYM.DEVICE_ACTIVATION -> Intent(this, EnrolmentStepActivity::class.java)

            NameMYM.MEDIUM_CAR_KEY -> Intent(this, CarKeyStepActivity::class.java)

            else -> {
                null
            }
        }
        if (targetActivity == null) {
            val intent = Intent(this, MainTabActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            // This activity finishes right after, and FLAG_ACTIVITY_PREVIOUS_IS_TOP tells the
            // system not to treat it as the top activity when it delivers the new intent.
            targetActivity.flags = Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
            startActivity(targetActivity)
        }
        finish()
    }

    override fun initObservers() {
        // It redirects only when the steps were not ended by a back press and the stepper is
        // shown; the activity finishes in every case, so with hideStepper set it simply closes.
        baseViewModel.viewData.observe(this@EnrolmentStepActivity, Observer {
            hideLoader()
            if (!baseViewModel.isBackPressed && !baseViewModel.hideStepper) {
                val nextStepName = it?.nextToDoStep?.name
                redirectToNextStepActivity(nextStepName)
            }
            finish()
        })

        // A failed step update is only logged, and the activity closes without telling the user.
        baseViewModel.updateStepsError.observe(this@EnrolmentStepActivity, Observer {
            hideLoader()
            MyMLogger.e(LogComponentName.CCL, "onFailure: [${it.errorCode}] - ${it.errorMessage}")

            finish()
        })

        baseViewModel.requestSmsCodeResult.observe(this@EnrolmentStepActivity, Observer { result ->

            when (result) {
                is Result.Success -> {
                    MyMLogger.d(LogComponentName.CCL, "EnrolmentStepActivity  requestSMSCodeForPhoneEnrolment - success")
                    // phoneNumber is set only by onTrustedPhoneReceived, and only with a non-empty
                    // number; while it is null, a TransparentPopUpFragment is shown instead of the
                    // code form.
                    if (baseViewModel.phoneNumber == null) {
                        TransparentPopUpFragment().show(this.supportFragmentManager.beginTransaction(), "TransparentPopUpFragment")
                    } else {
                        val phoneNumber = baseViewModel.phoneNumber
                        setFragment(EnrolmentFormFragment.newInstance(phoneNumber
                                ?: "", R.string.StrongAuth_DeviceEnrolment_CodeInputDescription))
                    }
                }
                else -> {}
            }

            when (result) {
                is Result.Failure -> {
                    hideLoader()
                    // A failure without an error code only hides the loader; it is neither logged nor handled further.
                    result.errorCode?.let {
                        val errorCode = it
                        val errorLabel = result.message
                        MyMLogger.e(LogComponentName.CCL, "EnrolmentStepActivity  requestSMSCodeForPhoneEnrolment  failed due to error :$errorCode  label : $errorLabel")
                        baseViewModel.handleStrongAuthStatus(Failure(errorCode, errorLabel))
                    }
                }
                else -> {}
            }
        })

        // onTrustedPhoneReceived stores the number that the SMS success branch above later reads.
        baseViewModel.trustedPhoneNumber.observe(this@EnrolmentStepActivity, Observer(function = this::onTrustedPhoneReceived))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without extras, the view model keeps its current values; a key that is absent from the
        // bundle reads as false.
        intent.extras?.let {
            baseViewModel.hideStepper = it.getBoolean("ARG_HIDE_STEPPER")
            baseViewModel.fromReset = it.getBoolean("ARG_FROM_RESET")
            baseViewModel.enrollmentAnotherPhone = it.getBoolean("ARG_ENROLLMENT_ANOTHER_PHONE")
            baseViewModel.reinitialisationCode = it.getBoolean("ARG_REINITILISATION_CODE")
        }
        showLoader()
        // Loading starts before any fragment is shown.
        getTrustedPhoneNumber()
        // enrollmentAnotherPhone selects the start screen's title and intro; when fromReset is
        // set, the start screen is built but never shown.
        if (baseViewModel.enrollmentAnotherPhone) {
            titleSafetyCode = getString(R.string.MediumAuth_SafetyCode_DeviceEnrolement, getString(R.string.MyBrand))
            introSafetyCode = getString(R.string.MediumAuth_SafetyCode_DeviceEnrolement_Intro)
        } else {
            titleSafetyCode = getString(R.string.MediumAuth_Steps_Summary_SafetyCode, getString(R.string.MyBrand))
            introSafetyCode = toCultureContext().getString(R.string.MediumAuth_TrustedNumber_Intro)
        }
        enrolmentBeginFragment = SmartAccessStepBeginRefactoFragment.newInstance(R.drawable.ic_enrol_begin, titleSafetyCode, introSafetyCode, getString(R.string.Common_Start), null, baseViewModel.hideStepper, "SERVICE_SUBSCRIPTION_REGISTER_PHONE_ONBOARDING")
        if (baseViewModel.fromReset ) {
            startEnrollment()
        } else {
            setContentFragment(enrolmentBeginFragment as BaseFragment<BaseFragmentViewModel>)
        }
        // reinitialisationCode only changes the toolbar title.
        if(baseViewModel.reinitialisationCode){
            initToolbar(getString(R.string.MediumAuth_SafetyCode_Reset, getString(R.string.MyBrand)))

        }else{
            initToolbar(getString(R.string.MediumAuth_SafetyCode_Title, getString(R.string.MyBrand)))

        }

    }


    private fun setContentFragment(fragment: BaseFragment<BaseFragmentViewModel>) {
        setFragment(fragment)
    }

    private fun getTrustedPhoneNumber() {
        baseViewModel.loadTrustedPhoneNumber()
    }

    /**
     * Success and Failure are handled in separate when blocks. An empty number leaves phoneNumber
     * unchanged, and a failure without an error code does nothing. A failure with a code shows an
     * error dialog and passes the failure to handleStrongAuthStatus.
     */
    private fun onTrustedPhoneReceived(result: Result<String>) {
        when (result) {
            is Result.Success -> {
                val phoneNumber = result.value
                MyMLogger.d(LogComponentName.CCL, "EnrollmentStepActivity getTrustedPhoneNumber success")
                if (phoneNumber.isNotEmpty()) {
                       baseViewModel.phoneNumber = phoneNumber
                }

            }
            else -> {}
        }
        when (result) {
            is Result.Failure -> {
                result.errorCode?.let {
                    val errorCode = it
                    val errorLabel = result.message
                    MyMLogger.e(LogComponentName.CCL, "EnrollmentStepActivity getTrustedPhoneNumber failed due error :$errorCode label = $errorLabel")
                    showError(getString(R.string.Common_Error), "$errorCode : $errorLabel")
                    baseViewModel.handleStrongAuthStatus(Failure(errorCode, errorLabel))
                }
            }
            else -> {}
        }
    }

    /**
     * Given to EnrolmentFormFragment in onAttachFragment. On a valid PIN it stores the PIN for the
     * biometric fragment and flags a refresh, then shows biometric setup when it is configured, or
     * goes straight to the end screen. A failed PIN only shows a toast.
     */
    private val enrolmentIsDoneCallback = object : ValidatePinCallback {
        override fun onPinValidSuccess(pin: String) {
            baseViewModel.pinCode = pin
            baseViewModel.setNeedRefresh(true)
            if (baseViewModel.isBiometricConfigured()) {
                launchBiometricFragment()
            } else {
                onEnrollmentFinished()
            }
        }

        override fun onPinValidFail() {
            uiUtils.showToast("Validate Pin has failed.", Toast.LENGTH_LONG)
        }
    }

    // Restarts the activity with the newly delivered intent
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        finish()
        startActivity(intent)
    }

    /**
     * On the end screen or the code form, back ends enrolment like the end button, but with
     * isBackPressed true, so the viewData observer finishes without redirecting; other screens get
     * the default back behaviour.
     */
    override fun onBackPressed() {
        val fragment = getCurrentFragment()
        if (fragment is SmartAccessStepEndRefactoFragment || fragment is EnrolmentFormFragment) {
            endEnrollment(true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The tagging event is always pushed; steps are updated only when a car is selected, and
     * otherwise this method does nothing more.
     */
    private fun endEnrollment(isBackPressed: Boolean) {
        baseViewModel.pushOpenScreenEvent(TaggingData(
                screenName = "SERVICE_SUBSCRIPTION_REGISTER_PHONE_SUCESS"))

            if (baseViewModel.getSelectedCar() != null) {
            baseViewModel.isBackPressed = isBackPressed
            baseViewModel.updateSteps()
        }
    }

    fun onEnrollmentFinished() {

        // hideStepper switches the end button label from Continue to Close and is also passed on
        // to the end fragment.
        val actionLabel = if (baseViewModel.hideStepper) R.string.Common_Close else R.string.Common_Continue
        val fragment = SmartAccessStepEndRefactoFragment.newInstance(0, getString(R.string.StrongAuth_DeviceEnrolment_EnroledDevice), getString(R.string.StrongAuth_DeviceEnrolment_EnroledDeviceConfirmation), getString(actionLabel), null, baseViewModel.hideStepper)
        setFragment(fragment)
    }
}
