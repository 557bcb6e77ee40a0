/*
 * Runs a PIN code change flow. It shows a PinCodeFragment in edit mode with this activity as its
 * callback. When a new PIN validates, the PIN is stored in BiometricViewModel, and the flow either
 * opens a BiometricFragment dialog (if biometrics are configured) or goes straight to the
 * confirmation screen. The biometric finish lambda leads to that same screen. onAttachFragment
 * re-applies the PIN argument and finish callback on every BiometricFragment attach, so a fragment
 * restored by the system gets them too, not just one built in launchBiometricFragment.
 */
package com.base.view.activities.smartaccess

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.base.framework.callback.PinCodeCallback
import com.base.view.activities.BaseActivityViewModel
import com.base.view.activities.FragmentWrapperActivity
import com.base.view.fragments.BiometricFragment
import com.base.view.fragments.PinCodeFragment
import com.base.view.fragments.smartaccess.EditPinCodeEndFragment
import com.base.view.viewmodel.BiometricViewModel
import com.peldeto.mym.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditCodePinActivity :
    FragmentWrapperActivity<BaseActivityViewModel>(BaseActivityViewModel::class),
    PinCodeCallback {

    /**
     * Passed to PinCodeFragment.newInstance as the mode tag for this screen.
     */
    val PIN_CODE_EDIT = "PIN_CODE_EDIT"

    private val TAG = "TrustedPhoneStepActivity"

    override fun initViews() {
        super.initViews()
        Log.d(TAG, "Opening activity EditCodePin")
        setTitle(getString(R.string.MediumAuth_SafetyCode_Modification, getString(R.string.MyBrand)))

        val title = getString(R.string.MediumAuth_SafetyCode_Modification, getString(R.string.MyBrand))
        initToolbar(title)

        val pinCodeCreateFragment = PinCodeFragment.newInstance(PIN_CODE_EDIT)
        // Registering the activity as PinCodeCallback is how onValidateCodePinSuccess receives the
        // entered PIN.
        pinCodeCreateFragment.setPinCodeCallback(this)
        setFragment(pinCodeCreateFragment)
    }

    // ******************************************************************************** //
    // ** PIN CODE VALIDATE CALLBACK ** //
    // ******************************************************************************** //
    override fun onValidateCodePinSuccess(pin: String) {
        // The PIN is saved in the view model before branching, because launchBiometricFragment and
        // onAttachFragment both read it back from there.
        biometricViewModel.pin = pin
        if (biometricViewModel.isBiometricConfigured) {
            launchBiometricFragment()
        } else {
            successEndScreen()
        }
    }

    /**
     * Back ends the whole activity from any step instead of stepping back through fragments.
     */
    override fun onBackPressed() {
        finish()
    }

    // ******************************************************************************** //
    // ** LAUNCH ** //
    // ******************************************************************************** //
    private fun successEndScreen() {
        val title = getString(R.string.MediumAuth_SafetyCode_New_Confirmation)
        val buttonTitle = getString(R.string.Common_Close)
        // Shows the confirmation with a success icon, the confirmation message and a close label.
        replaceFragment(EditPinCodeEndFragment.newInstance(R.drawable.ic_enrol_begin_ok, title, buttonTitle))
    }

    private fun launchBiometricFragment() {
        val biometricFragment = BiometricFragment()
        val bundle = Bundle().apply {
            // The PIN travels to BiometricFragment under "Argument_key", the same key
            // onAttachFragment uses.
            putString("Argument_key", biometricViewModel.pin)
        }
        biometricFragment.arguments = bundle
        biometricFragment.setBiometricOnFinish(biometricOnFinish)
        showDialog(biometricFragment)
    }

    // ******************************************************************************** //
    // ** BIOMETRIC CALLBACK ** //
    // ******************************************************************************** //
    override fun onAttachFragment(fragment: Fragment) {
        // Only BiometricFragment is handled; other attached fragments get nothing from here.
        when (fragment) {
            is BiometricFragment -> {
                val bundle = Bundle().apply {
                    putString("Argument_key", biometricViewModel.pin)
                }
                fragment.setBiometricOnFinish(biometricOnFinish)
                fragment.arguments = bundle
            }
        }
    }

    /**
     * The property delegate resolves the view model through Koin.
     */
    private val biometricViewModel: BiometricViewModel by viewModel()
    
    /**
     * Invoked by BiometricFragment when it finishes, so both paths end on the same confirmation
     * screen.
     */
    private val biometricOnFinish = {
        successEndScreen()
    }
}
