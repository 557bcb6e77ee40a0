/*
 * Drives a PIN reset. On start it requests an SMS code through the view model and shows
 * ResetCodePinFormFragment with the phone number and validity time taken from the intent extras.
 * Callbacks are not passed when fragments are created; onAttachFragment wires each fragment type
 * as it attaches. A validated PIN is stored in the view model, then goes either through an
 * optional biometric dialog or directly to the end screen, whose button finishes the activity.
 * initObservers turns a failed SMS request that carries an error code into a Failure for the view
 * model's strong-auth handler.
 */
package com.base.view.activities.smartaccess

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.base.framework.callback.Action1ClickListener
import com.base.framework.callback.ResetPinCodeCallback
import com.base.framework.di.domainResetPinCode
import com.base.framework.di.vmResetPinCodeModules
import com.base.utils.Failure
import com.base.utils.Result
import com.base.view.activities.BaseActivityViewModel
import com.base.view.activities.FragmentWrapperActivity
import com.base.view.fragments.BiometricFragment
import com.base.view.fragments.SmartAccessStepEndRefactoFragment
import com.base.view.fragments.smartaccess.ResetCodePinFormFragment
import com.base.view.viewmodel.ResetCodePinFormFragmentViewmodel
import com.peldeto.mym.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module

class ResetCodePinActivity : FragmentWrapperActivity<BaseActivityViewModel>(BaseActivityViewModel::class) {

    private val resetCodePinFormFragmentViewmodel: ResetCodePinFormFragmentViewmodel by viewModel()
    /**
     * Passed to the end fragment; nothing in this class assigns it, so it stays true.
     */
    private var hideStepper = true

    override fun getModulesList(): List<Module> {
        return listOf(vmResetPinCodeModules, domainResetPinCode)
    }

    override fun initViews() {
        super.initViews()
        val title = getString(R.string.MediumAuth_SafetyCode_Reset, getString(R.string.MyBrand))
        initToolbar(title)
        // Missing extras fall back to an empty phone number and a validity time of 0.
        val phoneNumber = intent.extras?.getString("ARG_PHONE_NUMBER") ?: ""
        val validityTime = intent.extras?.getInt("ARG_TIME") ?: 0
        // The SMS request is fired before the form is shown; its outcome is handled only through
        // the observer set in initObservers.
        requestSMSCode()
        setFragment(ResetCodePinFormFragment.newInstance(phoneNumber, validityTime))
    }

    // ******************************************************************************** //
    // ** RESET CALLBACK ** //
    // ******************************************************************************** //
    private val resetCodePinFormIsDoneCallback = object : ResetPinCodeCallback {
        override fun onValidateResetCodePinSuccess(pin: String) {
            // Saved in the view model first, because launchBiometricFragment and onAttachFragment
            // both read pinCode back from it.
            resetCodePinFormFragmentViewmodel.pinCode = pin
            if (resetCodePinFormFragmentViewmodel.isBiometricConfiguredOnDevice()) {
                launchBiometricFragment()
            } else {
                successEndScreen()
            }
        }

        override fun onPinValidFail() {
            // A failed validation only shows a toast; no fragment is replaced, so the form stays
            // on screen.
            uiUtils.showToast("Validate Pin has failed.", Toast.LENGTH_LONG)
        }
    }

    private fun successEndScreen() {
        val closeText = getString(R.string.Common_Close)

        // Only the confirmation text, the close label and hideStepper carry values here; the other
        // positional arguments are 0 or empty strings.
        setFragment(
            SmartAccessStepEndRefactoFragment.newInstance(
                0,
                getString(R.string.MediumAuth_SafetyCode_New_Confirmation),
                "",
                closeText,
                "",
                hideStepper
            )
        )
    }

    // ******************************************************************************** //
    // ** BIOMETRIC CALLBACK ** //
    // ******************************************************************************** //
    override fun onAttachFragment(fragment: Fragment) {
        // Runs for every fragment attach, including fragments restored by the system, so callbacks
        // that cannot live in arguments are set again each time.
        when (fragment) {
            is BiometricFragment -> {
                val bundle = Bundle().apply {
                    putString("Argument_key", resetCodePinFormFragmentViewmodel.pinCode)
                }
                fragment.setBiometricOnFinish(biometricOnFinish)
                fragment.arguments = bundle
            }
            is ResetCodePinFormFragment -> {
                // Without this assignment the form has no way to report a validated or failed PIN
                // back to the activity.
                fragment.resetIsDoneCallbackForm = resetCodePinFormIsDoneCallback
            }
            is SmartAccessStepEndRefactoFragment -> {
                // The end fragment's single action closes the whole activity through
                // endResetPinCode.
                fragment.setAction1ClickListener(object : Action1ClickListener {
                    override fun onClickAction1() {
                        endResetPinCode()
                    }
                })
            }
        }
    }

    private fun launchBiometricFragment() {
        val biometricFragment = BiometricFragment()
        val bundle = Bundle().apply {
            putString("Argument_key", resetCodePinFormFragmentViewmodel.pinCode)
        }
        biometricFragment.arguments = bundle
        biometricFragment.setBiometricOnFinish(biometricOnFinish)
        showDialog(biometricFragment)
    }

    /**
     * Called by BiometricFragment when it finishes, so the biometric path and the direct path end
     * on the same screen.
     */
    private val biometricOnFinish = {
        successEndScreen()
    }

    private fun endResetPinCode() {
        finish()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun initObservers() {
        super.initObservers()
        resetCodePinFormFragmentViewmodel.requestSMSCodeForResetPinResult.observe(this) { result ->
            if (result is Result.Failure && result.errorCode != null) {
                resetCodePinFormFragmentViewmodel.handleStrongAuthStatus(
                    Failure(result.errorCode.toInt(), result.message)
                )
            }
        }
    }

    private fun requestSMSCode() {
        // Only starts the request; the result arrives later through
        // requestSMSCodeForResetPinResult.
        resetCodePinFormFragmentViewmodel.requestSMSCodeForResetPin()
    }
}
