/*
 * Drives the user profile screen: the current user's name, contact details, address and ID fields,
 * the loyalty cards, the payment-method and terms entries, and the secured-account card with its
 * trusted phone, enrolled device, PIN and biometric switch. initViews wires the clicks and reads
 * feature flags once, and onResume rebuilds the user-dependent text each time the screen comes
 * back. The LiveData observers in initObservers react to view-model results: activation steps
 * decide the secured-account card, trusted-phone and lock results fill its rows, and update
 * results hide the loader. Work that goes through the network shows the loader first and relies on
 * a result handler to hide it. Most navigation first checks isConnectedWifiOrMobileFast and shows
 * an error dialog when it is false.
 */
package com.base.view.fragments

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer

import com.base.authentication.view.viewmodel.UpdatePasswordViewModel
import com.base.domain.entities.EnumUserMiscDataMYM
import com.base.domain.entities.EnumUserTitleMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.StepMYM
import com.base.domain.entities.StepsMYM
import com.base.domain.entities.TaggingData
import com.base.domain.entities.toMym
import com.base.framework.di.getDomainUserProfileModules
import com.base.framework.di.getVmUserProfileModules
import com.base.utils.Failure
import com.base.utils.Result
import com.base.utils.STATE
import com.base.utils.biometric.SecurityPrompt
import com.base.view.activities.EnrolmentStepActivity
import com.base.view.activities.SmartAccessStepsActivity
import com.base.view.activities.TrustedPhoneStepActivity
import com.base.view.activities.smartaccess.EditCodePinActivity
import com.base.view.activities.smartaccess.ResetCodePinActivity
import com.base.view.viewmodel.UserProfileFragmentViewModel
import com.google.android.material.snackbar.Snackbar
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.WebViewCGUActivity
import com.peldeto.mym.activity.WebviewSimpleActivity
import com.peldeto.mym.activity.settings.UnsubscribeActivity
import com.peldeto.mym.activity.userprofil.EditUserProfileActivity
import com.peldeto.mym.dialog.DeleteEnroledDeviceDialogFragment
import com.peldeto.mym.dialog.DialogMessageFragment
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.InfoUserView
import com.peldeto.mym.view.TextLinkView

import javax.crypto.Cipher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module

class UserProfileFragment :
    BaseFragment<UserProfileFragmentViewModel>(UserProfileFragmentViewModel::class) {

    /**
     * Request code given to the delete-device dialog through setTargetFragment; onActivityResult
     * branches on the result code only and never compares this value.
     */
    private val  REQ_CODE = 1

    override fun getModulesList(): List<Module> =
        listOf(getDomainUserProfileModules(), getVmUserProfileModules())


    /**
     * Injected through Koin and used only in activateBiometrics to ask for the PIN before the
     * biometric prompt.
     */
    val securityPrompt: SecurityPrompt by inject()
    /**
     * Country codes compared case-insensitively with getSavedCountry(): BR and CL in
     * viewInitialized choose the CPF/RUT field, and KR, JP and TW in onResume choose the reversed
     * full-name layout.
     */
    val BR = "BR"
    val CL = "CL"
    val KR = "KR"
    val TW = "TW"
    val JP = "JP"

    /**
     * Taken from the host activity in initViews; it stays null when there is no activity, and the
     * copy icon then copies nothing but still shows its snackbar.
     */
    private var myClipboard: ClipboardManager? = null
    private var myClip: ClipData? = null
    /**
     * Held only through setResetPinCallback; passing null clears it.
     */
    private var startResetPinCodeListener: StartResetPinCodeListener? = null

    /**
     * The inflated root from onCreateView; viewInitialized uses it to pick the email TextView.
     */
    private lateinit var mView: View
    /**
     * Points to edit_email when change-email is enabled and to txt_email otherwise; onResume
     * writes the email into it, so viewInitialized must have assigned it first or the lateinit
     * access throws.
     */
    private lateinit var txtMail: TextView
    /**
     * A second view model dedicated to the password change, whose updatePasswordResult is observed
     * in initObservers.
     */
    internal val updatePasswordViewModel by viewModel<UpdatePasswordViewModel>()

    /**
     * Main-thread scope that belongs to the fragment rather than its view, so coroutines started
     * from the password and email clicks outlive a view rebuild and are only cancelled in
     * onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Shared listener attached only to bt_create_secured_account in initAccountSecure; any other
     * view id falls through the when and does nothing.
     */
    private val onClickListener = View.OnClickListener {
        when (it.id) {
            com.peldeto.mym.myopel.R.id.bt_create_secured_account -> {
                val intent = Intent(context, SmartAccessStepsActivity::class.java)
                // NEW_TASK is set because the intent is started with the fragment's context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    fun setResetPinCallback(callback: StartResetPinCodeListener?) {
        this.startResetPinCodeListener = callback
    }

    override fun onDestroy() {
        // Cancels the coroutines still running in scope; a cancelled scope starts no new work, so
        // the password and email clicks stop working from this point.
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Declares that the fragment takes part in the options menu.
        setHasOptionsMenu(true)
        mView = inflater.inflate(R.layout.fragment_user_profile, container, false)
        return mView
    }

    /**
     * Starts loading the activation steps before the views are wired; those steps reach the screen
     * through the activationSteps observer in initObservers.
     */
    override fun initViews(view: View) {
        initData()
        myClipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        viewInitialized()

        // A click listener is used instead of a checked-change listener, so setSwitchButtonState
        // changing isChecked from code does not fire it and does not restart the biometric flow.
        requireView().findViewById<SwitchCompat>(R.id.switch_enable_biometric)
            .setOnClickListener { switchButton ->
                if ((switchButton as SwitchCompat).isChecked) {
                    activateBiometrics()
                } else {
                    disableBiometric()
                }
            }

        // The switch starts from the stored biometric state, not from the layout default.
        setSwitchButtonState(baseFragmentViewModel.isBiometricActivated())

        // Shows the confirmation snackbar, then copies the text currently in txt_loyalty_id under
        // the label "user_id"; if the loyalty observer has not filled it yet, the copied text is
        // whatever the view holds.
        requireView().findViewById<ImageView>(R.id.img_copy_icon).setOnClickListener {
            Snackbar.make(
                requireView().findViewById<ScrollView>(R.id.scrollView), getString(
                    R.string.OLY_IdCopy
                ), Snackbar.LENGTH_LONG
            ).show()
            myClip = ClipData.newPlainText(
                "user_id",
                requireView().findViewById<CustomTextView>(R.id.txt_loyalty_id).text
            )
            myClipboard?.setPrimaryClip(myClip ?: return@setOnClickListener)
        }
    }

    private fun initData() {
        // Only triggers the load; the steps come back through activationSteps.
        baseFragmentViewModel.loadActivationSteps()
    }

    /**
     * Uses requireView(), so it throws if the view is gone when a late biometric or PIN callback
     * calls it.
     */
    fun setSwitchButtonState(isChecked: Boolean) {
        requireView().findViewById<SwitchCompat>(R.id.switch_enable_biometric).isChecked =
            isChecked
    }

    /**
     * Turning biometrics on takes two stages: the PIN prompt must be validated before
     * enableBiometric shows the biometric prompt. A valid PIN continues to enableBiometric, a
     * Waiting result leaves the switch as it is, and any other result unchecks it.
     */
    private fun activateBiometrics() {
        val activity = requireActivity()
        securityPrompt.authenticate(activity, SecurityPrompt.FlagAuth.PIN) { code ->
            baseFragmentViewModel.validatePin(
                code
            ) { isPinValid ->
                if (isPinValid is Result.Success) {
                    enableBiometric()
                } else if (isPinValid !is Result.Waiting) {
                    setSwitchButtonState(false)
                }
            }
        }
    }

    /**
     * When biometrics are configured, asks for a biometric confirmation with the view model's
     * Cipher. Success stores result.value, sends the activation tag and keeps the switch on;
     * cancel, failure or any other result turns it off. Without configuration, the deactivation
     * path runs and the switch is turned off.
     */
    internal fun enableBiometric() {
        if (baseFragmentViewModel.isBiometricsConfigured()) {
            biometricPromptAuth(
                cipher = baseFragmentViewModel.getEncryptorObject().value() as Cipher,
                callback = { result ->
                    when (result) {
                        is Result.Success -> {
                            baseFragmentViewModel.enableBiometrics(result.value)

                            baseFragmentViewModel.pushClickEvent(
                                TaggingData(
                                    screenName = "USER_PROFILE",
                                    eventName = "CLICK_BUTTON_BIOMETRIC",
                                    branchName = "LABEL_ACTIVATE_BIOMETRICS"
                                )
                            )
                            manageBiometricState(STATE.REGISTERED)
                        }
                        is Result.Cancelled -> manageBiometricState(STATE.CANCELLED)
                        is Result.Failure -> manageBiometricState(STATE.UNKNOWN)
                        else -> manageBiometricState(STATE.UNKNOWN)
                    }
                })
        } else {
            MyMLogger.e(
                message = "EnableBiometric , biometric is not " +
                        "configured/supported on this device"
            )
            // Also sends the deactivation tag, so a device without biometrics records a deactivate
            // click even though the user tried to turn it on.
            disableBiometric()
            manageBiometricState(STATE.CANCELLED)
        }
    }

    /**
     * Registered as a property so the launcher exists before the fragment is created, as
     * registerForActivityResult requires. When the unsubscribe screen returns RESULT_OK, the host
     * activity is finished; any other result leaves the screen open.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                activity?.finish()
            }
        }

    /**
     * Every observer uses viewLifecycleOwner, so the callbacks can call requireView() safely while
     * they are active and stop when the view is destroyed.
     */
    override fun initObservers() {
        baseFragmentViewModel.viewData.observe(viewLifecycleOwner) {
            // Each viewData emission ignores its value and resets the enrolment row to the
            // not-registered state.
            secureAccountStatusSpNotRegisted()
        }

        baseFragmentViewModel.updateLoginResult.observe(viewLifecycleOwner) {
            manageUpdateLoginResult(it)
        }

        baseFragmentViewModel.updateStepsError.observe(viewLifecycleOwner) {
            // Shows the raw error code and message to the user.
            uiUtils.showToast("ERROR: ${it.errorCode} failure : ${it.errorMessage}", 0)
        }

        baseFragmentViewModel.samsPaymentMethodUrl.observe(viewLifecycleOwner) { url ->
            showPaymentsWebView(url)
        }

        // Fills the trusted-phone row; this is the call that hides the loader shown by
        // initFieldsAccountSecure.
        baseFragmentViewModel.trustedPhoneResult.observe(viewLifecycleOwner, Observer {
            setTrustedPhoneUI(it)
        })

        // Shows or hides the unlock-account link from the lock status.
        baseFragmentViewModel.accountLocked.observe(viewLifecycleOwner, Observer {
            setActivationStatusUI(it)
        })

        baseFragmentViewModel.samsPaymentMethodError.observe(viewLifecycleOwner) {
            uiUtils.showToast("ERROR: ${it.errorCode} failure : ${it.errorLabel}", 0)
        }

        // This observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed and added again when the view is recreated.
        updatePasswordViewModel.updatePasswordResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultEvent.Success -> {
                    hideLoader()
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            screenName = "CHANGE_PASSWORD",
                            eventName = "CLICK_SAVE",
                            branchName = "SAVE_USER_PASSWORD_MODIFICATIONS"
                        )
                    )
                }
                is ResultEvent.Failure -> {
                    hideLoader()
                    // A failure with a null code shows no dialog and is only logged.
                    result.errorCode?.let { showCreateAccountError(it) }
                    MyMLogger.e("UpdatePassword Failure - Error: ${result.errorCode} - ${result.errorLabel}")
                }
            }
        }

        baseFragmentViewModel.activationSteps.observe(viewLifecycleOwner) {
            // Redraws the secured-account card on each steps emission, including the reload after
            // a device deletion in onActivityResult.
            initAccountSecure(it)
        }

        baseFragmentViewModel.loyaltyData.observe(viewLifecycleOwner) {
            if (it != null) {
                // Compared with true, so a null flag counts as disabled.
                val isOyouEnable = baseFragmentViewModel.isOnlyYouEnabled()
                if (isOyouEnable == true) {
                    val isOlyMmber = it.isOnlyYouMember
                    // Membership counts only when the flag converts to exactly 1; 0, any other
                    // number or null leave the loyalty cards as they are.
                    if (isOlyMmber != null && isOlyMmber.toInt() == 1) {
                        requireView().findViewById<CardView>(R.id.cardLoyaltyId).visibility =
                            View.VISIBLE
                        requireView().findViewById<CustomTextView>(R.id.txt_loyalty_id).text =
                            it.olyLoyaltyNumber ?: ""
                        // Showing the loyalty card hides the plain name and the edit icon, so the
                        // name is shown only in text_name_loyalty.
                        requireView().findViewById<CardView>(R.id.card_loyalty).visibility =
                            View.VISIBLE
                        requireView().findViewById<CustomTextView>(R.id.text_name).visibility =
                            View.GONE
                        requireView().findViewById<ImageView>(R.id.img_edit).visibility =
                            View.GONE
                        requireView().findViewById<CustomTextView>(R.id.text_name_loyalty).text =
                            baseFragmentViewModel.getFullName()
                        requireView().findViewById<CustomTextView>(R.id.text_BrandID).text =
                            getString(R.string.BrandLoyaltyProgram_ProfileBrandID_text) + ": " + (it.olyLoyaltyNumber
                                ?: "")
                    }
                }
                // Runs after the block above and writes to the same views, so a user who is a
                // member of both programs ends up showing the PLP number and icon.
                val isPlpEnable = baseFragmentViewModel.isPLPEnabled()
                if (isPlpEnable) {
                    val isPlpMmber = it.plpMember
                    if (isPlpMmber != null && isPlpMmber.toInt() == 1) {
                        requireView().findViewById<CardView>(R.id.cardLoyaltyId).visibility =
                            View.VISIBLE
                        requireView().findViewById<CustomTextView>(R.id.txt_loyalty_id).text =
                            it.plpLoyaltyNumber ?: ""
                        requireView().findViewById<CardView>(R.id.card_loyalty).visibility =
                            View.VISIBLE
                        requireView().findViewById<CustomTextView>(R.id.text_name).visibility =
                            View.GONE
                        requireView().findViewById<ImageView>(R.id.img_edit).visibility =
                            View.GONE
                        requireView().findViewById<CustomTextView>(R.id.text_name_loyalty).text =
                            baseFragmentViewModel.getFullName()
                        // Unlike the block above, this sets the bare number with no label prefix.
                        requireView().findViewById<CustomTextView>(R.id.text_BrandID).text =
                            it.plpLoyaltyNumber ?: ""
                        requireView().findViewById<ImageView>(R.id.loyaltyCardIcon)
                            .setImageResource(R.drawable.ic_loyalty_user)
                    }
                }
            }
        }
    }

    /**
     * Codes 2000 and 2368 are ignored silently; any other code opens a generic error dialog with a
     * single OK button. For example, errorCode 500 shows Common_Error_0, and 2368 shows nothing.
     */
    private fun showCreateAccountError(errorCode: Int) {
        when (errorCode) {
            2000, 2368 -> {
            }
            else -> {
                showInfoDialog(
                    false,
                    "",
                    getString(R.string.Common_Error_0),
                    false,
                    getString(android.R.string.ok)
                )
            }
        }

    }

    /**
     * Both outcomes hide the loader that the email card showed. Success records the email-change
     * confirmation screen, and failure goes through the same error filter as the password change.
     */
    private fun manageUpdateLoginResult(result: ResultEvent<Unit>) {
        when (result) {
            is ResultEvent.Success -> {
                hideLoader()
                baseFragmentViewModel.pushOpenScreenEvent(
                    TaggingData(
                        pageName = "ACCOUNT_CHANGEEMAIL_CONFIRMATION",
                    )
                )
            }
            is ResultEvent.Failure -> {
                hideLoader()
                result.errorCode?.let {
                    showCreateAccountError(it)
                }
                MyMLogger.e("UpdateLogin Failure - Error: ${result.errorCode} - ${result.errorLabel}")
            }
        }
    }

    /**
     * Only REGISTERED leaves the switch on; CANCELLED, UNKNOWN and every other state turn it off.
     */
    private fun manageBiometricState(state: STATE) {
        when (state) {
            STATE.REGISTERED -> setSwitchButtonState(true)
            else -> setSwitchButtonState(false)
        }
    }


    /**
     * Loads the current user into the view model, then wires the clicks and sets the visibility
     * that depends on country and feature flags. This runs once per view, while onResume refreshes
     * the text.
     */
    private fun viewInitialized() {
        baseFragmentViewModel.setCurrentUser(baseFragmentViewModel.getUser())

        requireView().findViewById<CustomTextView>(R.id.btn_unsubscribe).setOnClickListener {
            // Launched through resultLauncher so a successful unsubscribe can close the host
            // activity.
            resultLauncher.launch(Intent(context, UnsubscribeActivity::class.java))
        }

        requireView().findViewById<ImageView>(R.id.img_edit).setOnClickListener {
            startActivity(Intent(activity, EditUserProfileActivity::class.java))
        }

        requireView().findViewById<ImageView>(R.id.img_edit_loyalty_user).setOnClickListener {
            startActivity(Intent(activity, EditUserProfileActivity::class.java))
        }

        // This card is always hidden here.
        requireView().findViewById<CardView>(R.id.card_edit_dcp).visibility = View.GONE

        // The listener goes on the card's first child rather than the card, so the child's own
        // click area receives it.
        requireView().findViewById<CardView>(R.id.card_cgu).getChildAt(0).setOnClickListener {
            onClickCGU()
        }
        requireView().findViewById<CardView>(R.id.card_password).getChildAt(0)
            .setOnClickListener {
                // The loader is shown first and hidden by the updatePasswordResult observer. The
                // screen tag is pushed after updatePassword() returns inside the coroutine.
                scope.launch {
                    showLoader()
                    updatePasswordViewModel.updatePassword()
                    baseFragmentViewModel.pushOpenScreenEvent(
                        TaggingData(
                            pageName = "ACCOUNT_CHANGEPASSWORD",
                        )
                    )
                }
            }

        // Example: "br" or "BR" shows txt_cpf; "cl" shows it and, when isDs() is true, relabels
        // text1 with the RUT string; any other value hides txt_cpf and, with isDs(), hides text1
        // too.
        val country = baseFragmentViewModel.getSavedCountry()

        if (BR.equals(country, true)) {
            requireView().findViewById<CustomTextView>(R.id.txt_cpf).setVisibility(View.VISIBLE)
        } else if (CL.equals(country, true)) {
            requireView().findViewById<CustomTextView>(R.id.txt_cpf).setVisibility(View.VISIBLE)
            if (baseFragmentViewModel.isDs()) {
                // Uses the nullable view, so a missing text1 is skipped instead of throwing.
                view?.findViewById<TextView>(R.id.text1)?.setText(R.string.Chile_RUT_Field)
            }
        } else {
            requireView().findViewById<CustomTextView>(R.id.txt_cpf).setVisibility(View.GONE)
            if (baseFragmentViewModel.isDs()) {
                view?.findViewById<TextView>(R.id.text1)?.setVisibility(View.GONE)
            }
        }
        // With change-email enabled, the read-only email row is hidden and the editable card
        // starts the login update. The loader shown here is hidden in manageUpdateLoginResult.
        if (baseFragmentViewModel.isChangeEmailEnabled()) {
            requireView().findViewById<RelativeLayout>(R.id.relativeEmail)
                .setVisibility(View.GONE)
            txtMail = mView.findViewById(R.id.edit_email)
            requireView().findViewById<CardView>(R.id.card_edit_email)
                .setOnClickListener {
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            screenName = "CHANGE_EMAIL",
                            eventName = "CLICK_EDIT_BUTTON",
                            branchName = "EDIT_USER_EMAIL_MODIFICATIONS",
                        )
                    )
                    scope.launch {
                        showLoader()
                        baseFragmentViewModel.updateLogin()
                    }

                }
        } else {
            // Without the feature, the edit card is hidden and the email goes into the read-only
            // row.
            txtMail = mView.findViewById(R.id.txt_email)
            requireView().findViewById<CardView>(R.id.card_edit_email).visibility = View.GONE
        }
        // The payments card is shown only when the feature is on and the use case returns a
        // non-empty URL; null or "" hides it.
        if (baseFragmentViewModel.isSamsPaymentMethodEnable()) {
            val samsPaymentMethodUrl = baseFragmentViewModel.getSamsPaymentMethodUrlFromUseCase()
            if (!samsPaymentMethodUrl.isNullOrEmpty()) {
                requireView().findViewById<CardView>(R.id.card_payments).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<CardView>(R.id.card_payments).visibility = View.GONE
            }
        } else {
            requireView().findViewById<CardView>(R.id.card_payments).visibility = View.GONE
        }
        // The click only requests a token; the web view is opened by the samsPaymentMethodUrl
        // observer with the URL it receives.
        requireView().findViewById<CardView>(R.id.card_payments).setOnClickListener {
            baseFragmentViewModel.getTokenCVS()
        }
    }


    /**
     * Opens the terms page in WebViewCGUActivity, passing the title and URL through the arg_title
     * and arg_url extras.
     */
    private fun onClickCGU() {
        val intent = Intent(context, WebViewCGUActivity::class.java)
        intent.putExtra(
            "arg_title",
            getString(R.string.Register_CGU_Text_LinkCondition)
        )
        intent.putExtra("arg_url", baseFragmentViewModel.urlCGU())
        context?.startActivity(intent)
    }

    /**
     * Sends a click tag and a screen tag, then opens the payment page in the simple web view. The
     * extra flag marks this launch as the payment-method page.
     */
    private fun showPaymentsWebView(url: String) {
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                pageCategory = "ACCOUNT",
                screenName = "USER_PROFILE",
                eventName = "CLICK_PAYMENT_METHOD",
                branchName = "LABEL_PAYMENT_METHOD"
            )
        )
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                "PAYMENT_METHOD_PAGE",
                "USER_PROFILE"
            )
        )
        val intent = Intent(context, WebviewSimpleActivity::class.java)
        intent.putExtra("arg_title", getString(R.string.txt_payments_methods))
        intent.putExtra("arg_url", url)
        intent.putExtra("sams.payment_method", true)
        context?.startActivity(intent)
    }

    /**
     * Reloads the current user each time the fragment resumes, so changes made in
     * EditUserProfileActivity appear when the user comes back, then rebuilds the name, contact,
     * address and ID text.
     */
    override fun onResume() {
        super.onResume()
        baseFragmentViewModel.setCurrentUser(baseFragmentViewModel.getUser())
        // Maps the stored title to a localized civility; a title that maps to none of the four
        // known values gives the "other" string, and a null title gives a single space.
        var title = baseFragmentViewModel.getCurrentUser()?.title?.let {
            when (baseFragmentViewModel.getCurrentUser()?.title?.toMym()) {
                EnumUserTitleMYM.MR -> getString(R.string.Common_Mr)
                EnumUserTitleMYM.MISS -> getString(R.string.Common_Miss)
                EnumUserTitleMYM.MRS -> getString(R.string.Common_Mrs)
                EnumUserTitleMYM.MS -> getString(R.string.Common_Ms)
                else -> getString(R.string.Common_Civility_Other)
            }
        } ?: " "
        //define correct position for civility within the fullname

        if (title.isNotEmpty()) {
            // Seeds the full name with the title and a trailing space so the non-reversed branch
            // below can append the name after it.
            baseFragmentViewModel.setFullName(title + " ")
        }


        // Only when the reversed flag is on and the country is KR, JP or TW is the title placed
        // after the name, replacing the seeded value. In every other case the localized name is
        // appended to getFullName(), keeping the title in front.
        if (baseFragmentViewModel.isFullNameReversed()
            && (KR.equals(baseFragmentViewModel.getSavedCountry(), true)
                    || JP.equals(baseFragmentViewModel.getSavedCountry(), true)
                    || TW.equals(baseFragmentViewModel.getSavedCountry(), true))
        ) {
            baseFragmentViewModel.setFullName(
                baseFragmentViewModel.getLocalizedName(
                    baseFragmentViewModel.getCurrentUser()?.firstName ?: "",
                    baseFragmentViewModel.getCurrentUser()?.lastName ?: "",
                    baseFragmentViewModel.isFullNameReversed()
                ) + " " + title
            )

        } else {
            baseFragmentViewModel.setFullName(
                baseFragmentViewModel.getFullName() + (baseFragmentViewModel.getLocalizedName(
                    baseFragmentViewModel.getCurrentUser()?.firstName ?: "",
                    baseFragmentViewModel.getCurrentUser()?.lastName ?: "",
                    baseFragmentViewModel.isFullNameReversed()
                ))
            )
        }

        requireView().findViewById<CustomTextView>(R.id.text_name).text =
            baseFragmentViewModel.getFullName()

        // Requests loyalty data on every resume; the loyaltyData observer redraws the loyalty
        // cards.
        baseFragmentViewModel.fetchLoyaltyData()

        txtMail.text = baseFragmentViewModel.getCurrentUser()?.email
        requireView().findViewById<CustomTextView>(R.id.text_phone).visibility =
            View.VISIBLE
        // Example: phone "0102" and mobile "0607" give text_mobile "0607 " plus the Mobile label
        // and text_phone "0102 " plus the Fixed label. Only one number fills text_mobile without a
        // label and hides text_phone, and neither number shows "-".
        val phone = baseFragmentViewModel.getCurrentUser()?.phone
        val mobile = baseFragmentViewModel.getCurrentUser()?.mobile
        if (!phone.isNullOrEmpty() && !mobile.isNullOrEmpty()) {
            requireView().findViewById<CustomTextView>(R.id.text_mobile).text = String.format(
                "%s %s",
                mobile,
                getString(R.string.Common_Mobile)
            )
            requireView().findViewById<CustomTextView>(R.id.text_phone).visibility =
                View.VISIBLE
            requireView().findViewById<CustomTextView>(R.id.text_phone).text = String.format(
                "%s %s",
                phone,
                getString(R.string.Common_Fixed)
            )
        } else if (phone.isNullOrEmpty() && !mobile.isNullOrEmpty()) {
            requireView().findViewById<CustomTextView>(R.id.text_mobile).text = mobile
            requireView().findViewById<CustomTextView>(R.id.text_phone).visibility =
                View.GONE
        } else if (!phone.isNullOrEmpty() && mobile.isNullOrEmpty()) {
            requireView().findViewById<CustomTextView>(R.id.text_mobile).text = phone
            requireView().findViewById<CustomTextView>(R.id.text_phone).visibility =
                View.GONE
        } else {
            requireView().findViewById<CustomTextView>(R.id.text_mobile).text = "-"
            requireView().findViewById<CustomTextView>(R.id.text_phone).visibility =
                View.GONE
        }

        // Both descriptions are rebuilt on each resume by inserting a brand or service name string
        // into the template.
        val carKeyDescription =
            getString(R.string.Tuto_AfterCarKey, getString(R.string.LEV_ServiceName))
        requireView().findViewById<CustomTextView>(R.id.tv_sa_msg).text = carKeyDescription

        val secureAccountDesc =
            getString(
                R.string.MediumAuth_UserMenu_SecuredAccount_Description,
                getString(R.string.MyBrand)
            )
        requireView().findViewById<CustomTextView>(R.id.txt_profil_user_smart_access).text =
            secureAccountDesc


        val address1 = baseFragmentViewModel.getCurrentUser()?.address1
        val zipCode = baseFragmentViewModel.getCurrentUser()?.zipCode
        val city = baseFragmentViewModel.getCurrentUser()?.city
        // The null checks and the emptiness checks below both have to pass. A missing or empty
        // address1, zipCode or city shows "-" instead of a partial address.
        if (baseFragmentViewModel.getCurrentUser()?.address1 != null && baseFragmentViewModel.getCurrentUser()?.zipCode != null && baseFragmentViewModel.getCurrentUser()?.city != null) {
            if (!address1.isNullOrEmpty() && !zipCode.isNullOrEmpty() && !city.isNullOrEmpty()) {
                val country =
                    if (baseFragmentViewModel.getCurrentUser()?.country != null) {
                        // Only a two-character country is passed on; "FR" is kept, while "FRA" or
                        // null become "".
                        if (baseFragmentViewModel.getCurrentUser()?.country?.length == 2) {
                            baseFragmentViewModel.getCurrentUser()?.country
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }

                var address = baseFragmentViewModel.getCurrentUser()?.address1

                if (!baseFragmentViewModel.getCurrentUser()?.address2.isNullOrEmpty()) {
                    // The raw string is two newlines, indentation, address2, a newline and
                    // indentation. trimIndent drops the blank first and last lines and the indent,
                    // so for a single-line address2 this appends "\n" + address2 to address1.
                    address += """${"\n\n                        "}${baseFragmentViewModel.getCurrentUser()?.address2}${"\n                        "}""".trimIndent()
                }
                // The last argument is always passed as "".
                requireView().findViewById<CustomTextView>(R.id.text_address).text =
                    baseFragmentViewModel.getLocalizedAddress(country ?: "",
                        address ?: "", baseFragmentViewModel.getCurrentUser()?.zipCode ?: "",
                        baseFragmentViewModel.getCurrentUser()?.city ?: "", ""
                    )
            } else {
                requireView().findViewById<CustomTextView>(R.id.text_address).text = "-"
            }
        } else {
            requireView().findViewById<CustomTextView>(R.id.text_address).text = "-"
        }


        // Depends on the visibility set in viewInitialized, so only users in the BR and CL
        // branches get a CPF/RUT lookup. CPF wins when both keys are present, and with neither key
        // the field keeps its layout text.
        if (requireView().findViewById<CustomTextView>(R.id.txt_cpf).visibility == View.VISIBLE) {
            if (baseFragmentViewModel.getCurrentUser()?.miscData != null) {
                val cpf = baseFragmentViewModel.getCurrentUser()?.miscData?.get(
                    EnumUserMiscDataMYM.USR_CPF
                        .name
                )
                if (cpf != null) {
                    requireView().findViewById<CustomTextView>(R.id.txt_cpf).text =
                        baseFragmentViewModel.getCurrentUser()?.miscData?.get(
                            EnumUserMiscDataMYM.USR_CPF
                                .name
                        )
                } else {
                    val rut = baseFragmentViewModel.getCurrentUser()?.miscData?.get(
                        EnumUserMiscDataMYM.USR_RUT
                            .name
                    )
                    if (rut != null) {
                        if (!baseFragmentViewModel.isDs()) {
                            // The RUT icon is added only when isDs() is false; with isDs() the RUT
                            // label on text1 set in viewInitialized is used instead.
                            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                requireView().findViewById<CustomTextView>(R.id.txt_cpf),
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_user_profile_rut
                                ), null, null, null
                            )
                        }
                        requireView().findViewById<CustomTextView>(R.id.txt_cpf).text =
                            baseFragmentViewModel.getCurrentUser()?.miscData?.get(
                                EnumUserMiscDataMYM.USR_RUT
                                    .name
                            )
                    }
                }
            }
        }
    }

    /**
     * The card is hidden when there is no selected car, when there are no active services, or when
     * the steps are null or empty. A pending TRUSTED_PHONE step shows only the
     * create-secured-account button. Any other state shows the parameter rows and starts the
     * trusted-phone and lock requests.
     */
    private fun initAccountSecure(steps: StepsMYM?) {
        val selectedCar = baseFragmentViewModel.getSelectedCar()
        if (selectedCar == null) {
            requireView().findViewById<CardView>(R.id.cv_smart_acces).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.separator_cv_smart).visibility = View.GONE
            return
        }
        if (baseFragmentViewModel.hasActiveMediumServices()) {
            if (steps != null && steps.steps.isNotEmpty()) {
                requireView().findViewById<CardView>(R.id.cv_smart_acces).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.separator_cv_smart).visibility =
                    View.VISIBLE
                if (steps.nextToDoStep != null) {
                    // Identity comparison on an enum constant behaves the same as ==.
                    if (steps.nextToDoStep?.name === StepMYM.NameMYM.TRUSTED_PHONE) {
                        requireView().findViewById<LinearLayout>(R.id.ll_secured_account).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_parameter).visibility =
                            View.GONE
                        requireView().findViewById<CustomButton>(R.id.bt_create_secured_account)
                            .setOnClickListener(onClickListener)
                        return
                    }
                }
                requireView().findViewById<LinearLayout>(R.id.ll_secured_account).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_parameter).visibility =
                    View.VISIBLE
                // show trusted phone and enrolment device steps
                baseFragmentViewModel.getTrustedPhoneNumber()

                // Shows the loader; the trusted-phone and lock rows are finished later by
                // setTrustedPhoneUI and setActivationStatusUI through their observers.
                initFieldsAccountSecure(steps)
                baseFragmentViewModel.isAccountLocked()

            } else {
                requireView().findViewById<CardView>(R.id.cv_smart_acces).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.separator_cv_smart).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<CardView>(R.id.cv_smart_acces).visibility = View.GONE
            requireView().findViewById<View>(R.id.separator_cv_smart).visibility = View.GONE
        }
    }

    /**
     * Success(true) turns biometrics off and shows the unlock link, and Success(false) hides the
     * link. Failure is logged, shown as a toast, hides the link and is handed to
     * handleStrongAuthStatus.
     */
    private fun setActivationStatusUI(result: ResultEvent<Boolean>) {
        if (result is ResultEvent.Success) {
            val activationStatus = result.value
            if (activationStatus) {
                baseFragmentViewModel.disableBiometric()

                requireView().findViewById<TextLinkView>(R.id.txt_account_activation_status).visibility =
                    View.VISIBLE
                requireView().findViewById<TextLinkView>(R.id.txt_account_activation_status)
                    .setTextView(R.string.StrongAuth_UserMenu_UnlockAccount, getString(R.string.Common_ClickHere_UpperCase))
                requireView().findViewById<TextLinkView>(R.id.txt_account_activation_status)
                    .setOnClickListener {
                        val intent = Intent(context, ResetCodePinActivity::class.java)
                        // Passes the phone number currently held by the view model, which
                        // setTrustedPhoneUI stores through setPhoneNumber.
                        intent.putExtra(
                            "ARG_PHONE_NUMBER",
                            baseFragmentViewModel.mPhoneNumber
                        )
                        // ARG_TIME carries a string resource id as an Int, not text.
                        intent.putExtra(
                            "ARG_TIME",
                            R.string.StrongAuth_PhoneNumCertification_CodeInputDescription
                        )
                        startActivity(intent)
                    }
            } else {
                requireView().findViewById<TextLinkView>(R.id.txt_account_activation_status).visibility =
                    View.GONE
            }
        } else if (result is ResultEvent.Failure) {
            MyMLogger.e("onFailure : ${result.errorCode}:${result.errorLabel}")
            uiUtils.showToast("Pims-isAccountLocked error: ${result.errorCode}:${result.errorLabel}", 0)
            requireView().findViewById<TextLinkView>(R.id.txt_account_activation_status).visibility =
                View.GONE
            baseFragmentViewModel.handleStrongAuthStatus(
                Failure(
                    errorCode = result.errorCode,
                    errorLabel = result.errorLabel
                )
            )
        }
    }

    /**
     * Clears biometrics in the view model and sends the deactivation tag; it does not touch the
     * switch, so callers that need it off call manageBiometricState.
     */
    private fun disableBiometric() {
        baseFragmentViewModel.disableBiometric()
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                screenName = "USER_PROFILE",
                eventName = "CLICK_BUTTON_BIOMETRIC",
                branchName = "LABEL_DEACTIVATE_BIOMETRICS"
            )
        )
    }


    /**
     * Success hides the loader, writes the number into the row and stores it for the unlock link.
     * The row's icon is disabled while activation steps remain to do.
     */
    private fun setTrustedPhoneUI(result: Result<String>) {
        if (result is Result.Success) {
            val phoneNumber = result.value
            hideLoader()
            if ((baseFragmentViewModel as UserProfileFragmentViewModel).activationSteps.value?.toDoSteps
                    .isNullOrEmpty().not()
            ) {
                requireView().findViewById<InfoUserView>(R.id.iuv_thrusted_phone)
                    ?.setEnabledIcone(false)
            }
            requireView().findViewById<InfoUserView>(R.id.iuv_thrusted_phone)?.setView(phoneNumber)
            baseFragmentViewModel.setPhoneNumber(phoneNumber)
        }
        if (result is Result.Failure) {
            // A failure without an error code only hides the loader.
            hideLoader()
            // The error code is converted to an Int before building the Failure handed to
            // handleStrongAuthStatus.
            result.errorCode?.toInt()?.let {
                baseFragmentViewModel.handleStrongAuthStatus(
                    Failure(
                        errorCode = it,
                        errorLabel = result.message
                    )
                )
            }
        }
    }

    /**
     * Sets up the trusted-phone, enrolment and PIN rows. The device is treated as enrolled only
     * when deviceActivation is ALREADY_DONE; a null step or any other status shows the
     * not-registered form.
     */
    private fun initFieldsAccountSecure(steps: StepsMYM) {
        showLoader()
        // The trusted-phone intent is built once and reused by the row's listener.
        val intent = Intent(context, TrustedPhoneStepActivity::class.java)
        intent.putExtra("ARG_HIDE_STEPPER", true)
        intent.putExtra("TRUST_PHONE_NAV", 2)
        requireView().findViewById<InfoUserView>(R.id.iuv_thrusted_phone)?.setListener {
            if (baseFragmentViewModel.isConnectedWifiOrMobileFast()) {
                startActivity(intent)
            } else {
                showError(
                    title = getString(R.string.Common_Error),
                    message = getString(R.string.LRR_ErrorCode_2202_info)
                )
            }
        }
        if (steps.deviceActivation != null) {
            if (steps.deviceActivation?.status == StepMYM.StatusMYM.ALREADY_DONE) {
                // activation status done
                showBiometricField(true)
                requireView().findViewById<InfoUserView>(R.id.iuv_enrolment_phone).setView(
                    getString(R.string.Common_Yes),
                    R.drawable.ic_maintenance_delete
                )
                requireView().findViewById<InfoUserView>(R.id.iuv_enrolment_phone)
                    .setVisibilityIcon(View.VISIBLE)
                requireView().findViewById<InfoUserView>(R.id.iuv_enrolment_phone)
                    .setOnClickListener {
                        deleteEnrolledDevice()
                    }
                // The PIN row becomes active only for an enrolled device and opens the PIN editor
                // when the connection check passes.
                requireView().findViewById<InfoUserView>(R.id.iuv_code_pin).setEnabledIcone(true)
                requireView().findViewById<InfoUserView>(R.id.iuv_code_pin)
                    .setTitle(getString(R.string.MediumAuth_UserMenu_SafetyCode_Modification, getString(
                        R.string.MyBrand)))
                requireView().findViewById<InfoUserView>(R.id.iuv_code_pin)
                    .setListener {
                        if (baseFragmentViewModel.isConnectedWifiOrMobileFast()) {
                            startActivity(
                                Intent(
                                    context,
                                    EditCodePinActivity::class.java
                                )
                            )
                        } else {
                            showError(
                                title = getString(R.string.Common_Error),
                                message = getString(R.string.LRR_ErrorCode_2202_info)
                            )
                        }

                    }


                // Uses the deprecated getColor without a theme, whereas the not-registered path
                // uses ContextCompat.getColor.
                requireView().findViewById<InfoUserView>(R.id.iuv_enrolment_phone)
                    .setTextColor(resources.getColor(R.color.colorConnectivityCompareUnselected))

            } else {
                // Show form enrolment steps
                secureAccountStatusSpNotRegisted()
            }
        } else {
            // Show form enrolment steps
            secureAccountStatusSpNotRegisted()
        }
    }

    /**
     * Resets the enrolment row to the not-registered state. It hides the biometric switch, offers
     * add (the enrolment flow) and delete actions, and disables the PIN row's icon.
     */
    private fun secureAccountStatusSpNotRegisted() {
        showBiometricField(false)
        requireView().findViewById<InfoUserView>(R.id.iuv_enrolment_phone).setView(
            getString(R.string.LEV_SecureAccount_status_Sp_NotRegisted),
            R.drawable.ic_maintenance_delete
        )
        requireView().findViewById<InfoUserView>(R.id.iuv_enrolment_phone)
            .setVisibilityIcon(View.VISIBLE)
        requireView().findViewById<InfoUserView>(R.id.iuv_enrolment_phone)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.userProfileTextRegisterPhoneColor))

        // Both actions are guarded: add checks the connection here, and delete checks it inside
        // deleteEnrolledDevice.
        requireView().findViewById<InfoUserView>(R.id.iuv_enrolment_phone).setOnclickListenerViews(
            onAddClickListener = {
                if (baseFragmentViewModel.isConnectedWifiOrMobileFast()) {
                    val intent = Intent(context, EnrolmentStepActivity::class.java)
                    intent.putExtra("ARG_HIDE_STEPPER", true)
                    activity?.startActivity(intent)
                } else {
                    showError(
                        title = getString(R.string.Common_Error),
                        message = getString(R.string.LRR_ErrorCode_2202_info)
                    )
                }

            },
            onDeleteClickListener = {
                deleteEnrolledDevice()
            }
        )
        requireView().findViewById<InfoUserView>(R.id.iuv_code_pin).setEnabledIcone(false)
    }

    /**
     * Shows the delete-device confirmation dialog only when connected; otherwise it shows the same
     * connectivity error as the other rows.
     */
    private fun deleteEnrolledDevice() {
        if (baseFragmentViewModel.isConnectedWifiOrMobileFast()) {
            val deleteEnrolledDeviceDialogFragment = DeleteEnroledDeviceDialogFragment()
            // Makes this fragment the dialog's target so the dialog can report its outcome to this
            // fragment's onActivityResult with REQ_CODE.
            deleteEnrolledDeviceDialogFragment.setTargetFragment(this ,  REQ_CODE)
            activity?.supportFragmentManager?.let {
                deleteEnrolledDeviceDialogFragment.show(it, "delete-enrolled-device")
            }
        } else {
            showError(
                title = getString(R.string.Common_Error),
                message = getString(R.string.LRR_ErrorCode_2202_info)
            )
        }
    }

    /**
     * The biometric container is visible only when both show is true and biometrics are
     * configured.
     */
    private fun showBiometricField(show: Boolean) {
        if (baseFragmentViewModel.isBiometricsConfigured() && show) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_container_biometric).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_container_biometric).visibility =
                View.GONE
        }

    }

    /**
     * The loader is shown on entry. RESULT_OK shows the success dialog, reloads the steps and
     * disables the trusted-phone icon, leaving the loader for the next trusted-phone result.
     * RESULT_CANCELED hides the loader and shows the error dialog. Any other result code leaves
     * the loader showing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val dialogError = DialogMessageFragment()
        showLoader()

        when (resultCode) {
            Activity.RESULT_OK -> {
                activity?.supportFragmentManager?.let {
                    dialogError.show(it, "delete-enrolled-device-ok")
                }
                // Reloads the steps so the activationSteps observer redraws the secured-account
                // card after the deletion.
                baseFragmentViewModel.updateSteps()
                requireView().findViewById<InfoUserView>(R.id.iuv_thrusted_phone).setEnabledIcone(false)
            }
            Activity.RESULT_CANCELED -> {
                hideLoader()
                activity?.supportFragmentManager?.let {
                    dialogError.show(it, "delete-enrolled-device-error")
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Callback contract for starting the PIN reset with a phone number and a string resource id;
     * the fragment keeps it through setResetPinCallback.
     */
    interface StartResetPinCodeListener {
        fun startResetCodePinActivity(mPhoneNumber: String, idString: Int)
    }
}
