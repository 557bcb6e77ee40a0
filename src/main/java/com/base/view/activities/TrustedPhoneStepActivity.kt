/*
 * Runs the trusted-phone step of a multi-step flow by swapping fragments: an intro screen or
 * direct phone entry, then SMS code entry, then a success screen. Fragment callbacks are wired as
 * each fragment attaches. The activity reacts to the view model's observed values: editMode picks
 * the first screen, updateStepResult and redirectToNextStep choose where to go when the step ends,
 * and the SMS code request result shows a popup or an error. The view model holds the shared state
 * (phoneNumber, hideStepper, isBackPressed) that later callbacks read. Ending the step calls
 * updateSteps, and its result either opens the next step's activity or closes this one.
 */
package com.base.view.activities

import android.content.Intent
import androidx.fragment.app.Fragment
import com.base.domain.entities.StepMYM
import com.base.domain.entities.UpdateStepsResult
import com.base.framework.callback.Action1ClickListener
import com.base.framework.callback.SMSCodeSuccessCallback
import com.base.framework.callback.SMSRequestSentCallback
import com.base.framework.di.getVmTrustedPhoneModules
import com.base.utils.Failure
import com.base.utils.Result
import com.base.utils.toCultureContext
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.SMSCodeReceiveFragment
import com.base.view.fragments.SmartAccessStepBeginRefactoFragment
import com.base.view.fragments.SmartAccessStepEndRefactoFragment
import com.base.view.fragments.TrustedPhoneNumberFragment
import com.base.view.fragments.smartaccess.TransparentPopUpFragment
import com.base.view.viewmodel.TrustedPhoneActivityViewModel
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.MainTabActivity

class TrustedPhoneStepActivity : FragmentWrapperActivity<TrustedPhoneActivityViewModel>(
    TrustedPhoneActivityViewModel::class
) {

    override fun getLayoutId() = R.layout.activity_with_fragment_refacto

    override fun getModulesList() = listOf(getVmTrustedPhoneModules())

    override fun initViews() {
        initToolbar(R.string.StrongAuth_PhoneNumCertification_TrustedNumber)
        // With no extras, both arguments are null; with extras that lack a key, getBoolean and
        // getInt give false and 0 instead.
        baseViewModel.manageBundle(
            intent.extras?.getBoolean("ARG_HIDE_STEPPER"),
            intent.extras?.getInt("TRUST_PHONE_NAV")
        )
        // The choice between intro screen and direct phone entry arrives through editMode, which
        // manageEditMode handles.
        baseViewModel.setEditMode()
    }

    override fun initObservers() {
        baseViewModel.editMode.observe(this@TrustedPhoneStepActivity) { manageEditMode(it) }
        baseViewModel.updateStepResult.observe(this) { manageUpdateStepResult(it) }
        baseViewModel.redirectToNextStep.observe(this) { redirectToNextStepActivity(it) }
        baseViewModel.smsCodeForNumberCertificationResult
            .observe(this@TrustedPhoneStepActivity) { manageSmsCodeRequestResult(it) }
    }

    /**
     * Callbacks are set here rather than where fragments are created, so every attaching fragment
     * of these types gets them, whoever made it.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when (fragment) {
            is SmartAccessStepBeginRefactoFragment ->
                fragment.setAction1ClickListener(object : Action1ClickListener {
                    override fun onClickAction1() = startTrustPhone()
                })

            is TrustedPhoneNumberFragment -> fragment.setSMSRequestSentCallback(smsRequestSentCallback)

            is SMSCodeReceiveFragment -> {
                fragment.setSMSCodeSuccessCallback(smsCodeSuccessCallback)
                fragment.setSMSRequestSentCallback(smsRequestSentCallback)
            }

            is SmartAccessStepEndRefactoFragment -> {
                fragment.setAction1ClickListener(object : Action1ClickListener {
                    // False marks a forward finish, which lets manageUpdateStepResult redirect to
                    // the next step.
                    override fun onClickAction1() = endTrustPhone(false)
                })
            }
        }
    }

    private val smsRequestSentCallback = object : SMSRequestSentCallback {
        override fun onSMSRequestSent(phoneNumber: String?) {
            // Stored in the view model so the number is kept beyond this callback, and the new
            // code screen gets it from there.
            baseViewModel.phoneNumber = phoneNumber
            val trustPhoneCodeFragment: BaseFragment<*> = SMSCodeReceiveFragment.newInstance(
                baseViewModel.phoneNumber,
                R.string.StrongAuth_PhoneNumCertification_CodeInputDescription,
                "SERVICE_SUBSCRIPTION_TRUST_NUMBER_STEP_2"
            )

            setFragment(trustPhoneCodeFragment)
        }
    }

    private val smsCodeSuccessCallback = object : SMSCodeSuccessCallback {
        override fun onSMSCodeSuccess(phoneNumber: String) {
            // Set only once the code has been accepted, before the success screen is shown.
            baseViewModel.setStepManagerNeedRefresh(true)
            val trustedPhoneSuccessFragment = SmartAccessStepEndRefactoFragment.newInstance(
                R.drawable.ic_trust_phone_ok,
                getString(R.string.TrustedNumber_Outro_Success),
                null,
                getString(R.string.Common_Pursue),
                null,
                baseViewModel.hideStepper,
                "SERVICE_SUBSCRIPTION_TRUST_NUMBER_SUCESS"
            )

            setFragment(trustedPhoneSuccessFragment)
        }
    }

    private fun startTrustPhone() {
        replaceFragment(TrustedPhoneNumberFragment.newInstance())
    }

    private fun endTrustPhone(isBackPressed: Boolean) {
        baseViewModel.isBackPressed = isBackPressed
        baseViewModel.updateSteps()
    }

    private fun manageEditMode(isEditMode: Boolean) {
        if (isEditMode) {
            startTrustPhone()
        } else {
            val trustPhoneStartFragment = SmartAccessStepBeginRefactoFragment.newInstance(
                R.drawable.ic_trust_phone,
                getString(R.string.MediumAuth_Steps_Summary_TrustedNumber),
                toCultureContext().getString(R.string.MediumAuth_TrustedNumber_Intro),
                getString(R.string.Common_Start),
                null,
                baseViewModel.hideStepper,
                "SERVICE_SUBSCRIPTION_TRUST_NUMBER_ONBOARDING"
            )

            setFragment(trustPhoneStartFragment)
        }
    }

    private fun manageUpdateStepResult(updateStepsResult: UpdateStepsResult) {
        if (updateStepsResult.steps == null) {
            finish()
        }

        // Redirects only on a forward finish with the stepper shown. For example, isBackPressed
        // false with hideStepper true, or any back press, just finishes.
        if (!baseViewModel.isBackPressed && !baseViewModel.hideStepper) {
            redirectToNextStepActivity(updateStepsResult.steps?.nextToDoStep?.name)
        } else {
            finish()
        }
    }

    private fun redirectToNextStepActivity(nextStep: StepMYM.NameMYM?) {
        // Maps the next step name to its activity. Any other name, or null, gives no intent.
        val intent: Intent? = when (nextStep) {
            StepMYM.NameMYM.TRUSTED_PHONE -> Intent(this, TrustedPhoneStepActivity::class.java)
            StepMYM.NameMYM.DEVICE_ACTIVATION -> Intent(
                this, EnrolmentStepActivity::class.java
            )
            StepMYM.NameMYM.MEDIUM_CAR_KEY -> Intent(this, CarKeyStepActivity::class.java)
            else -> null
        }

        if (intent == null) {
            // With no next step, the main tab screen opens as a new task and the existing task is
            // cleared, which drops the flow's screens from the back stack.
            val intent = Intent(this, MainTabActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            // PREVIOUS_IS_TOP tells the system that this activity is not the top one when it
            // decides where to deliver the intent, since it finishes right after.
            intent.flags = Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
            startActivity(intent)
        }
        // Runs in both branches, so this step never stays on the back stack after a redirect.
        finish()
    }

    private fun manageSmsCodeRequestResult(result: Result<Unit>) {
        when (result) {
            is Result.Success -> {
                // A success carries no data. It only triggers logging and the transparent popup.
                val message: Unit = result.value
                MyMLogger.d(
                    LogComponentName.CCL,
                    LogCategory.UX, "TrustedPhoneStepActivity requestSmsCodeForNumberCertification - success"
                )
                val transparentPopUpFragment = TransparentPopUpFragment()
                transparentPopUpFragment.show(
                    supportFragmentManager.beginTransaction(),
                    "TransparentPopUpFragment"
                )
            }
            is Result.Failure -> {
                // A failure without an error code shows no error, writes no log and is not passed
                // on.
                result.errorCode?.let { errorCode ->
                    val label: String? = result.message
                    showError(getString(R.string.Common_Error), "$errorCode : $label")
                    MyMLogger.e(
                        LogComponentName.CCL, "TrustedPhoneStepActivity requestSmsCodeForNumberCertification failed" +
                                " due to error : $errorCode , label: $label "
                    )
                    // After the error is shown, the failure goes to the view model for its
                    // strong-auth status handling.
                    baseViewModel.handleStrongAuthStatus(Failure(errorCode, label))
                }
            }
            else -> { }
        }
    }

    override fun onBackPressed() {
        val fragment = getCurrentFragment()
        // Back on the success or phone-entry screen ends the step with isBackPressed true, so the
        // update result finishes instead of redirecting. On the intro and code screens, the
        // default back handling applies.
        if (fragment is SmartAccessStepEndRefactoFragment || fragment is TrustedPhoneNumberFragment) {
            endTrustPhone(true)
        } else {
            super.onBackPressed()
        }
    }
}
