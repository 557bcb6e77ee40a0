/*
 * Shows a warning dialog that, on confirm, either deletes all enrolled devices or starts the PIN
 * code reset, depending on a flag given to newInstance. The flag travels through the fragment
 * arguments into the ViewModel in onCreate, so it is set before the views and observers use it.
 * Each operation's result comes back through a LiveData observed in initObservers: success opens
 * the next activity, and a failure with an error code is logged and passed to
 * handleStrongAuthStatus.
 */
package com.base.view.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.base.framework.di.getVmWarningResetPinViewModules
import com.base.utils.Failure
import com.base.utils.Result
import com.base.view.activities.EnrolmentStepActivity
import com.base.view.activities.smartaccess.ResetCodePinActivity
import com.base.view.fragments.BaseDialogFragment
import com.base.view.viewmodel.WarningResetPinDialogFragmentViewModel
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomButton

class WarningResetPinDialogFragment :
    BaseDialogFragment<WarningResetPinDialogFragmentViewModel>(WarningResetPinDialogFragmentViewModel::class) {

    companion object {

        /**
         * Puts the flag in the fragment arguments so it survives recreation; onCreate reads it
         * back under the same key.
         */
        @JvmStatic
        fun newInstance(deleteAccount: Boolean): WarningResetPinDialogFragment {
            val warningResetPinDialogFragment = WarningResetPinDialogFragment()
            val args = Bundle()
            args.putBoolean("DELETE_ACCOUNT_KEY", deleteAccount)
            warningResetPinDialogFragment.arguments = args
            return warningResetPinDialogFragment
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the ViewModel's deleteAccount keeps whatever value it already had.
        arguments?.let {
            baseFragmentViewModel.deleteAccount = it.getBoolean("DELETE_ACCOUNT_KEY")
        }
    }

    override fun getLayoutId() = R.layout.dialog_account_blocked

    override fun initViews(view: View) {
        // The title is the reset message formatted with the brand name string.
        view.findViewById<TextView>(R.id.title_account_blocked).text =
            getString(R.string.MediumAuth_SafetyCode_Reset, getString(R.string.MyBrand))

        view.findViewById<CustomButton>(R.id.reset_pin_code_btn).setOnClickListener{
            // The click only starts the chosen operation; navigation happens when the matching
            // result LiveData emits.
            if(baseFragmentViewModel.deleteAccount) {
               baseFragmentViewModel.deleteAllEnrolledDevices()
            } else {
                baseFragmentViewModel.startResetPinCodeProcess()
            }
        }

        view.findViewById<CustomButton>(R.id.cancel_account_blocked_btn).setOnClickListener{
            dialog?.dismiss()
        }
    }

    override fun initObservers() {
        // Both are tied to viewLifecycleOwner, so results that arrive after the view is destroyed
        // do not reach these handlers.
        baseFragmentViewModel.deleteAllEnrolledDevicesResult.observe(viewLifecycleOwner) { manageDeleteAllEnrolledDevicesResult(it) }
        baseFragmentViewModel.startResetPinCodeProcessResult.observe(viewLifecycleOwner) { manageStartResetPinCodeProcessResult(it) }
    }

    override fun getModulesList() = listOf(getVmWarningResetPinViewModules())

    private fun manageDeleteAllEnrolledDevicesResult(result: Result<Unit?>) {
        if (result is Result.Success) {
            startEnrolmentActivity()
        }
        if (result is Result.Failure) {
            val failure = result
            // A Failure without an error code is dropped: nothing is logged or handled.
            failure.errorCode?.let {
                val errorMessage = failure.message
                MyMLogger.e(LogComponentName.CCL, "WarningResetPinDialog DeleteEnrolledDevice failed with ERROR $it : $errorMessage")

                baseFragmentViewModel.handleStrongAuthStatus(Failure(it, errorMessage))
            }
        }
    }

    private fun manageStartResetPinCodeProcessResult(result: Result<String?>?) {
        if (result is Result.Success) {
            // The phone number may be null and is still stored and forwarded to the reset screen.
            val phoneNumber = result.value
            MyMLogger.d(LogComponentName.CCL, "WarningResetPinDialogFragment resetPinCode success")
            baseFragmentViewModel.trustedPhoneNumber = phoneNumber
            startResetActivity(phoneNumber)

        }
        // Handled like the delete failure: only a Failure with an error code is logged and passed
        // on.
        if (result is Result.Failure) {
            val failure = result
            failure.errorCode?.let {
                val errorLabel = failure.message
                MyMLogger.e(LogComponentName.CCL, "WarningResetPinDialogFragment resetPinCode failed due error : $it , label :$errorLabel")
                baseFragmentViewModel.handleStrongAuthStatus(Failure(it, errorLabel))
            }
        }
    }

    private fun startEnrolmentActivity() {
        // Does nothing when context is null, that is, when the fragment is not attached.
        context?.let {ctx ->
            val intent = Intent(ctx, EnrolmentStepActivity::class.java)
            intent.putExtra("ARG_HIDE_STEPPER", true)
            intent.putExtra("ARG_REINITILISATION_CODE", true)
            intent.putExtra("ARG_FROM_RESET", true)
            startActivity(intent)
        }

    }

    private fun startResetActivity(trustedPhoneNumber: String?) {
        this.let {
            context?.let {ctx ->
                val intent = Intent(ctx, ResetCodePinActivity::class.java)
                intent.putExtra("ARG_PHONE_NUMBER", trustedPhoneNumber)
                // ARG_TIME carries a string resource id, an Int, not the resolved text.
                intent.putExtra("ARG_TIME", R.string.StrongAuth_PhoneNumCertification_CodeInputDescription)
                startActivity(intent)
            }

        }
    }

}
