/*
 * Lets the user type a phone number and ask for an SMS code that certifies it. The phone input
 * listener turns the send button on or off and copies the formatted number into the view model's
 * phoneNumber. A click on the button asks the view model to request the code. The result arrives
 * through observed LiveData: on success the same phoneNumber is passed to the host's
 * SMSRequestSentCallback, and on failure the error goes back to the view model and a generic error
 * is shown.
 */
package com.base.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.TaggingData
import com.base.framework.callback.SMSRequestSentCallback
import com.base.utils.Failure
import com.base.utils.Result
import com.base.utils.disableButtonValidate
import com.base.utils.enableButtonValidate
import com.base.view.viewmodel.TrustedPhoneNumberFragmentViewModel
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.MobilePhoneViewVertical

/**
 * Trusted phone number selection (first step).
 */
class TrustedPhoneNumberFragment : BaseFragment<TrustedPhoneNumberFragmentViewModel>(TrustedPhoneNumberFragmentViewModel::class) {

    /**
     * Public and also settable through setSMSRequestSentCallback; while it is null, a successful
     * request reaches no one and the flow stays on this screen.
     */
    var smsRequestSentCallback: SMSRequestSentCallback? = null

    companion object {
        @JvmStatic
        fun newInstance(): TrustedPhoneNumberFragment {
            return TrustedPhoneNumberFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_trusted_phone_refacto,
            container,
            false
        )
    }

    /**
     * Runs against an existing view, because the helpers it calls use requireView(), which throws
     * when the fragment has no view.
     */
    override fun initViews(view: View) {
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(tagPageName = "SERVICE_SUBSCRIPTION_TRUST_NUMBER_STEP_1")
        )
        // The button starts disabled and is only enabled when the phone view's afterTextChanged
        // reports isEnable = true.
        enableButtonValidate(false)
        setListener()
    }

    /**
     * Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed, and a
     * recreated view registers a fresh observer.
     */
    override fun initObservers() {
        baseFragmentViewModel.smsCodeForNumberCertificationResult.observe(
            viewLifecycleOwner
        ) { result ->
            manageSmsCodeRequestResult(result)
        }
    }


    private fun setListener() {
        requireView().findViewById<CustomButton>(R.id.btn_get_sms)?.setOnClickListener {
            getCodeConfidenceBySMS()
        }

        requireView().findViewById<MobilePhoneViewVertical>(R.id.mobile_phone_view_vertical).setListener(object : MobilePhoneViewVertical.OnCustomMobilePhoneListener {
            override fun afterTextChanged(view: MobilePhoneViewVertical, isEnable: Boolean) {
                enableButtonValidate(isEnable)
                // The number is stored on every text change, so the success callback receives
                // whatever was last typed before the request finished.
                baseFragmentViewModel.phoneNumber = view.phoneNumberFormated
            }
        })
    }



    private fun getCodeConfidenceBySMS() {
        MyMLogger.i(
            LogComponentName.CCL,
            LogCategory.UX,
            "CCL - AuthentManager - call to method requestSmsCodeForNumberCertification"
        )
        baseFragmentViewModel.requestSmsCodeForNumberCertification()
    }

    /**
     * Manage sms code request result
     */
    private fun manageSmsCodeRequestResult(result: Result<Unit>) {
        // Success and Failure are checked separately; any other Result state changes nothing on
        // screen.
        if (result is Result.Success) {
            MyMLogger.d(
                LogComponentName.CCL,
                "TrustedPhoneNumberFragment requestSmsCodeForNumberCertification - success"
            )
            smsRequestSentCallback?.onSMSRequestSent(baseFragmentViewModel.phoneNumber)
        }
        if (result is Result.Failure) {
            // A Failure without an errorCode is dropped: there is no status handling, no log and
            // no error dialog.
            result.errorCode?.let {
                val message = result.message
                // The code and message are wrapped in a Failure so the view model can apply its
                // strong-auth status rules before the user sees the generic error.
                baseFragmentViewModel.handleStrongAuthStatus(Failure(it, message))
                MyMLogger.e(
                    LogComponentName.CCL,
                    "TrustedPhoneNumberFragment requestSmsCodeForNumberCertification failed due error: " + it + " , label : " + message
                )
                showError(
                    getString(R.string.Common_Error),
                    getString(R.string.Common_Error_0)
                )
            }
        }
    }

    /***
     * Enable / disable validate button
     * @param enable Boolean value
     */
    private fun enableButtonValidate(enable: Boolean) {
        // Sets both the enabled flag and the matching button styling, so the two cannot disagree.
        requireView().findViewById<CustomButton>(R.id.btn_get_sms)?.apply {
            isEnabled = enable
            if (enable) this.enableButtonValidate()
            else this.disableButtonValidate()
        }
    }

    /***
     * Set callback on trusted phone number fragment
     * @param smsRequestSentCallback SMSRequestSentCallback
     */
    fun setSMSRequestSentCallback(smsRequestSentCallback: SMSRequestSentCallback?) {
        this.smsRequestSentCallback = smsRequestSentCallback
    }
}
