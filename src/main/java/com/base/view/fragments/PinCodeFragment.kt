/*
 * Runs one screen in three PIN modes: creating, editing or resetting a code. newInstance stores
 * the mode string in the arguments. initViews reads that mode and sets which fields and buttons
 * show, then attaches a TextWatcher that re-runs validation after every edit. Validation updates
 * the error texts, the end icons, the validate button and the optional TextPinChangeNotifier. In
 * edit mode, a click on validate calls changePinCode. initObservers then turns the result into a
 * success callback, an inline error or a reset dialog. initViews must run before any helper that
 * touches btnValidate, and setPinCodeCallback must be called before a success result arrives.
 */
package com.base.view.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.domain.entities.TaggingData
import com.base.framework.callback.PinCodeCallback
import com.base.framework.callback.TextPinChangeNotifier
import com.base.framework.di.domainPinCode
import com.base.framework.di.vmPinCodeModules
import com.base.utils.Result
import com.base.view.dialogs.WarningResetPinDialogFragment
import com.base.view.viewmodel.PinCodeFragmentViewModel
import com.google.android.material.textfield.TextInputLayout
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module

/**
 * Passes the view model class to BaseFragment; change results are read from baseFragmentViewModel,
 * while requests and checks go through pinCodeFragmentViewModel.
 */
class PinCodeFragment :
        BaseFragment<PinCodeFragmentViewModel>(PinCodeFragmentViewModel::class){

    /**
     * Resolved lazily through Koin on first access; used for tagging, the digit, equality and
     * validity checks, and the change request.
     */
    private val pinCodeFragmentViewModel: PinCodeFragmentViewModel by viewModel()
    /**
     * Optional; while it is null, validation outcomes are simply not reported outward.
     */
    private var textPinChangeNotifier: TextPinChangeNotifier? = null
    /**
     * Must be set through setPinCodeCallback before a Success result is observed; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var pinCodeCallback: PinCodeCallback
    /**
     * Assigned only in initViews, so enableButtonValidate, hideValidateButton and
     * setOnClickValidateListener fail if called earlier.
     */
    lateinit var btnValidate: CustomButton

    /**
     * Koin modules this screen needs for its view model and PIN domain logic.
     */
    override fun getModulesList(): List<Module> = listOf(vmPinCodeModules, domainPinCode)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
                R.layout.fragment_code_pin_refacto,
                container,
                false
        ) as ViewGroup
    }

    override fun initViews(view: View) {
        btnValidate = view.findViewById(com.peldeto.mym.myopel.R.id.btn_validate)
        // Starts disabled; of the shown code, only controlPinAndConfirmPinTextFields turns it on.
        enableButtonValidate(false)
        // A missing or unknown mode matches no branch, so no watcher is attached and the fields
        // never validate.
        when (arguments?.getString("PIN_CODE_TYPE")) {
            "PIN_CODE_CREATE" -> {
                // Create mode hides the old-PIN block and the validate button, and both new fields
                // share textWatcher, so editing either one rechecks the pair.
                pinCodeFragmentViewModel.pushOpenScreenEvent(TaggingData(event = "MYACCOUNT_CHANGE_PIN"))
                hideOldPinLayout(true)
                hideValidateButton(true)
                hideTitle(true)
                setHintTextPin(getString(R.string.MediumAuth_SafetyCode_Set))
                setTextDescriptionPin(getString(R.string.MediumAuth_SafetyCode_Definition))
                setHintTextConfirmPin(getString(R.string.MediumAuth_SafetyCode_Confirm))
                setPintEditTextWatcher(textWatcher)
                setConfirmPintEditTextWatcher(textWatcher)
                setFocusOnPinCodeEditText()
            }
            "PIN_CODE_EDIT" -> {
                // Edit mode shows the old-PIN block and the button, and all three fields use
                // textWatcherEditCode, so every check starts from the old PIN.
                hideTitle(true)
                hideOldPinLayout(false)
                hideValidateButton(false)
                setTextDescriptionOldPin(getString(R.string.MediumAuth_SafetyCode_Set_Old, getString(R.string.MyBrand)))
                setTextDescriptionPin(getString(R.string.MediumAuth_SafetyCode_Set_New))
                setHintTextPin(getString(R.string.MediumAuth_SafetyCode_New_Code))
                setHintTextConfirmPin(getString(R.string.MediumAuth_SafetyCode_Confirmation))
                setOldPintEditTextWatcher(textWatcherEditCode)
                setPintEditTextWatcher(textWatcherEditCode)
                setConfirmPintEditTextWatcher(textWatcherEditCode)
            }
            "PIN_CODE_RESET" -> {
                // Reset mode sets up the same layout and watchers as create mode; only the tagging
                // event differs.
                pinCodeFragmentViewModel.pushOpenScreenEvent(TaggingData(event = "MYACCOUNT_RESET"))

                hideOldPinLayout(true)
                hideValidateButton(true)

                hideTitle(true)
                setHintTextPin(getString(R.string.MediumAuth_SafetyCode_Set))
                setTextDescriptionPin(getString(R.string.MediumAuth_SafetyCode_Definition))
                setHintTextConfirmPin(getString(R.string.MediumAuth_SafetyCode_Confirm))
                setPintEditTextWatcher(textWatcher)
                setConfirmPintEditTextWatcher(textWatcher)
                setFocusOnPinCodeEditText()
            }
        }

        // Set in every mode, but the button is visible only in edit mode. The confirmation field
        // is not sent, because matching it is left to the watcher that enables the button.
        setOnClickValidateListener(
                {
                    val oldCode = getOldPinCodeFromEdit()
                    val newCode = getPinCodeFromEdit()

                    // getOldPinCodeFromEdit and getPinCodeFromEdit return "" for empty fields, so
                    // either blank field shows the incorrect-code message instead of sending a
                    // request.
                    if (oldCode.isEmpty() || newCode.isEmpty()) {
                        showErrorPin(true, getString(R.string.MediumAuth_SafetyCode_Incorrect))
                    } else {
                        pinCodeFragmentViewModel.changePinCode(code = oldCode, newCode = newCode)
                    }
                }
        )
        // Disables the button a second time after the listener is wired, so the screen opens with
        // it inactive in every mode.
        enableButtonValidate(false)
    }

    override fun initObservers() {

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. Success
        // hands the view model's pinCode to the callback. Failure is matched on errorCode: 2315
        // and 2308 show fixed strings, 2317 opens WarningResetPinDialogFragment, and any other
        // code shows the result's own message. Any other Result type is only logged.
        baseFragmentViewModel.changePinCodeResult.observe(
                viewLifecycleOwner,
                {
                    when (it) {
                        is Result.Success -> {
                            pinCodeCallback.onValidateCodePinSuccess(baseFragmentViewModel.pinCode)
                        }
                        is Result.Failure -> {
                            when (it.errorCode) {
                                2315 ->
                                    showErrorPin(
                                            true,
                                            getString(R.string.AuthManager_ErrorCode_2315)
                                    ) //"PIN code error	(2315)
                                2308 ->
                                    showErrorPin(
                                            true,
                                            getString(R.string.MediumAuth_SafetyCode_Incorrect)
                                    ) //"Incorrect security Code"
                                2317 -> {
                                    showDialog(WarningResetPinDialogFragment.newInstance(true))
                                }
                                else -> showErrorPin(true, it.message)
                            }
                        }
                        else -> MyMLogger.e(
                                LogCategory.UX,
                                "Change pin Result not handled  , result = $it"
                        )
                    }
                }
        )
    }

    /**
     * Checks run in a fixed order: digit count, then equality, then validity. For example, if
     * "1234" and "1235" pass the count check, the equality check fails. The button is then
     * disabled, both fields get the error icon, the non-identical message shows, and the notifier
     * gets pinCodeNotOk.
     */
    fun controlPinAndConfirmPinTextFields() {
        // Declared without a value; each branch below assigns it exactly once, which the compiler
        // enforces.
        val isPinOK: Boolean
        val pinCode = getPinCodeFromEdit()
        val confirmPinCode = getConfirmPinFromEdit()

        if (pinCodeFragmentViewModel.checkPinDigitCount(
                        pinToCheck = pinCode,
                        confirmPinToCheck = confirmPinCode
                )
        ) {
            if (pinCodeFragmentViewModel.checkPinCodeEquality(pinCode, confirmPinCode)) {
                showErrorPin(show = false, message = "")

                // Both entries are equal at this point, but each is still passed to isPinCodeValid
                // separately.
                if (pinCodeFragmentViewModel.isPinCodeValid(pinCode) && pinCodeFragmentViewModel.isPinCodeValid(
                                confirmPinCode
                        )
                ) {

                    enableButtonValidate(enabled = true)
                    enableIconValidate(iconState = "validate")
                    isPinOK = true
                } else {
                    enableIconValidate(iconState = "error")
                    isPinOK = false
                    showErrorPin(true,
                            getString(R.string.MediumAuth_Error_InvalidPINCode))
                }
            } else { // codes differ
                enableButtonValidate(enabled = false)
                enableIconValidate(iconState = "error")
                isPinOK = false
                showErrorPin(
                        true,
                        getString(R.string.MediumAuth_Error_NonIdenticalPINCodes)
                )
            }
        } else {
            // A pair still short of the digit check is treated as unfinished, not wrong: icons and
            // error text are cleared rather than flagged.
            enableIconValidate(iconState = "none")
            enableButtonValidate(enabled = false)
            isPinOK = false
            showErrorPin(show = false, message = "")
        }

        // Runs after every check, so a listener sees each change between pinCodeOk and
        // pinCodeNotOk.
        textPinChangeNotifier?.let {
            if (isPinOK) {
                it.pinCodeOk()
            } else {
                it.pinCodeNotOk()
            }
        }
    }

    fun setPinCodeCallback(pPinCodeCallback: PinCodeCallback) {
        pinCodeCallback = pPinCodeCallback
    }

    fun setTextPinChangeNotifier(pTextPinChangeNotifier: TextPinChangeNotifier) {
        textPinChangeNotifier = pTextPinChangeNotifier
    }

    /**
     * Swaps the background drawable together with the enabled flag, so the look matches the state.
     */
    private fun enableButtonValidate(enabled: Boolean) {
        btnValidate.isEnabled = enabled
        btnValidate.setBackgroundResource(if (enabled) R.drawable.button_active else R.drawable.button_inactive)
    }

    companion object {
        /**
         * The mode must be one of the three strings that initViews matches, or the screen stays
         * unconfigured.
         */
        fun newInstance(type: String): PinCodeFragment {
            val bundle = Bundle()
            bundle.putString("PIN_CODE_TYPE", type)

            val f = PinCodeFragment()
            f.arguments = bundle
            return f
        }
    }

    /**
     * requireView throws if the view is not created yet or already destroyed; the same holds for
     * all the view helpers below.
     */
    fun setFocusOnPinCodeEditText() {
        requireView().findViewById<EditText>(R.id.edittext_pin).requestFocus()
    }

    fun showErrorMsg(title: String?, message: String?) {
        showError(title, message)
    }

    override fun showNetworkError() {
        super.showNetworkError()
    }

    /**
     * The message is written only when showing; hiding leaves the old text in place for the next
     * show.
     */
    fun showErrorOldPin(show: Boolean, message: String?) {
        if (show) {
            requireView().findViewById<CustomTextView>(R.id.tv_error_oldPin)
                    .visibility = View.VISIBLE
            requireView().findViewById<CustomTextView>(R.id.tv_error_oldPin).text =
                    message
        } else {
            requireView().findViewById<CustomTextView>(R.id.tv_error_oldPin)
                    .visibility = View.GONE
        }
    }

    /**
     * Same pattern as showErrorOldPin, used for the new and confirmation pair and for server
     * errors.
     */
    fun showErrorPin(show: Boolean, message: String?) {
        if (show) {
            requireView().findViewById<TextView>(R.id.tv_error_pin).visibility = View.VISIBLE

            requireView().findViewById<TextView>(R.id.tv_error_pin).text = message
        } else {
            requireView().findViewById<TextView>(R.id.tv_error_pin).visibility = View.GONE
        }
    }

    fun getOldPinCodeFromEdit(): String =
            requireView().findViewById<EditText>(R.id.edittext_oldPin).text.toString()

    fun getPinCodeFromEdit(): String =
            requireView().findViewById<EditText>(R.id.edittext_pin).text.toString()

    fun getConfirmPinFromEdit(): String =
            requireView().findViewById<EditText>(R.id.edittext_check_pin).text.toString()

    fun hideOldPinLayout(hide: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.oldPinLayout).visibility =
                if (hide) View.GONE else View.VISIBLE
    }

    fun hideValidateButton(hide: Boolean) {
        btnValidate.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun hideTitle(hide: Boolean) {
        requireView().findViewById<CustomTextView>(R.id.tvTitleOfFragment).visibility =
                if (hide) View.GONE else View.VISIBLE
    }

    fun setTextTitleOfFragment(titleOfFragment: String?) {
        requireView().findViewById<CustomTextView>(R.id.tvTitleOfFragment).text = titleOfFragment
    }

    fun setTextDescriptionOldPin(descriptionOldPin: String?) {
        requireView().findViewById<CustomTextView>(R.id.tvDescriptionOldPin).text =
                descriptionOldPin
    }

    fun setHintTextOldPin(textOldPin: String?) {
        requireView().findViewById<EditText>(R.id.edittext_oldPin).hint = textOldPin
    }

    fun setTextDescriptionPin(descriptionPin: String?) {
        requireView().findViewById<CustomTextView>(R.id.tvDescriptionPin).text = descriptionPin
    }

    fun setHintTextPin(textPin: String?) {
        requireView().findViewById<TextInputLayout>(R.id.textInputLayout_pin).hint = textPin
    }

    fun setHintTextConfirmPin(textConfirmPin: String?) {
        requireView().findViewById<TextInputLayout>(R.id.textInputLayout_pin_confirm).hint =
                textConfirmPin
    }

    /**
     * addTextChangedListener adds a listener rather than replacing one; attaching twice would run
     * validation twice per edit.
     */
    fun setOldPintEditTextWatcher(watcher: TextWatcher?) {
        requireView().findViewById<EditText>(R.id.edittext_oldPin).addTextChangedListener(
                watcher
        )
    }

    fun setPintEditTextWatcher(watcher: TextWatcher?) {
        requireView().findViewById<EditText>(R.id.edittext_pin).addTextChangedListener(
                watcher
        )
    }

    fun setConfirmPintEditTextWatcher(watcher: TextWatcher?) {
        requireView().findViewById<EditText>(R.id.edittext_check_pin).addTextChangedListener(
                watcher
        )
    }

    fun setOnClickValidateListener(onClickListener: View.OnClickListener) {
        btnValidate.setOnClickListener(onClickListener)
    }

    /**
     * Edit-mode gate: the new-PIN pair is only checked once the old PIN has exactly 4 characters
     * and passes isPinCodeValid.
     */
    fun controlTextFields() {
        // Check old pin if full length
        val currentOldPin: String = getOldPinCodeFromEdit()

        // For example, an old PIN of "12" keeps the button disabled and clears the old-PIN error,
        // and "1234" passes on if isPinCodeValid accepts it.
        if (currentOldPin.length == 4) {
            if (pinCodeFragmentViewModel.isPinCodeValid(currentOldPin)) {
                showErrorOldPin(false, "")
                controlPinAndConfirmPinTextFields()
            } else {
                // An invalid old PIN returns here without checking the new pair, so the notifier
                // is not called on this path.
                enableButtonValidate(false)
                showErrorOldPin(
                        true,
                        getString(R.string.MediumAuth_Error_InvalidPINCode)
                )
            }
        } else {
            enableButtonValidate(false)
            showErrorOldPin(false, "")
        }
    }

    /**
     * Used in create and reset modes, where the old-PIN field is hidden and only the new pair is
     * checked.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        // Runs after each edit has been applied, so the getters read the updated text.
        override fun afterTextChanged(editable: Editable) {
            controlPinAndConfirmPinTextFields()
        }
    }
    /**
     * Used in edit mode for all three fields, so a change to the old PIN also rechecks the new
     * pair.
     */
    private val textWatcherEditCode: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            controlTextFields()
        }
    }

    /**
     * "validate" puts a check icon at the end of both new-PIN fields, "error" puts an error icon
     * there, and any other string clears both. If the context is null, the drawable is null and no
     * icon shows.
     */
    fun enableIconValidate(iconState: String) {
        if (iconState.equals("validate")) {
            requireView().findViewById<EditText>(R.id.edittext_pin)
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_validate) },
                            null
                    )
            requireView().findViewById<EditText>(R.id.edittext_check_pin)
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_validate) },
                            null
                    )
        } else if (iconState.equals("error")) {
            requireView().findViewById<EditText>(R.id.edittext_pin)
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_ac_error) },
                            null
                    )
            requireView().findViewById<EditText>(R.id.edittext_check_pin)
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_ac_error) },
                            null
                    )
        } else {
            requireView().findViewById<EditText>(R.id.edittext_pin)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requireView().findViewById<EditText>(R.id.edittext_check_pin)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
