/*
 * Shows a bottom-sheet dialog for PIN entry and passes the PIN to the PinCodeValidator given to
 * newInstance as soon as the editor holds pinLength characters. Outside code can call
 * displayErrorMessage and showOverlayProgress to report a rejected PIN or show a loading overlay.
 * When the view is created, the view model is asked whether the account is enrolled, and that
 * answer shows or hides the forgot-PIN link. Tapping the link checks whether the account is
 * locked. A locked account gets the reset warning; otherwise the trusted phone number is fetched
 * and, on success, ResetCodePinActivity is opened.
 */
package com.base.view.fragments.smartaccess

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.base.domain.entities.ResultEvent
import com.base.utils.Failure
import com.base.utils.Result
import com.base.utils.UIUtils
import com.base.view.activities.smartaccess.ResetCodePinActivity
import com.base.view.dialogs.WarningResetPinDialogFragment
import com.base.view.viewmodel.TypeInPinCodeDialogFragmentViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.view.PinCodeEditText
import com.peldeto.mym.view.TextLinkView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TypeInPinCodeDialogFragment : BottomSheetDialogFragment() {

    private var progressLayout: View? = null
    val typeInPinCodeDialogFragmentViewModel: TypeInPinCodeDialogFragmentViewModel by viewModel()
    val uiUtils: UIUtils by inject()
    /**
     * These are plain fields, not fragment arguments, so only newInstance sets them. A fragment
     * re-created by the system starts with null and false, and closes (onCreate): with no
     * validator, no PIN it takes would be checked.
     */
    var pinCodeValidator: PinCodeValidator? = null
    var onTouchOutsideCancel: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, or the PinCodeDialogStyle theme is
        // not applied.
        setStyle(STYLE_NORMAL, R.style.PinCodeDialogStyle)
        if (pinCodeValidator == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return layoutInflater.inflate(R.layout.dialog_pin_code, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initViews()
        initObservers()
    }

    private fun initViews() {
        requireView().findViewById<TextView>(R.id.pinDialogTitle).text =
                context?.getString(R.string.MediumAuth_SafetyCode_DeviceEnrolement, context?.getString(R.string.MyBrand))
        requireView().findViewById<TextLinkView>(R.id.forgot_pin).setOnClickListener {
            typeInPinCodeDialogFragmentViewModel.isAccountLocked()
        }

        // The back key cannot close the sheet. Calling setCanceledOnTouchOutside(true) on a Dialog
        // also makes it cancelable again, so when onTouchOutsideCancel is true, both an outside
        // tap and the back key cancel it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(onTouchOutsideCancel)
        // Once the sheet is on screen, the soft keyboard is forced open and the editor takes
        // focus, so the user can type the PIN right away.
        dialog?.setOnShowListener {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            requireView().findViewById<PinCodeEditText>(R.id.pinCodeEditor)?.requestFocus()
        }
        requireView().findViewById<PinCodeEditText>(R.id.pinCodeEditor)?.addTextChangedListener(pinTextChangeListener)
    }

    fun initObservers() {
        // INVISIBLE rather than GONE keeps the link's space in the layout, so nothing around it
        // moves when enrollment is known.
        typeInPinCodeDialogFragmentViewModel.isEnrolled.observe(viewLifecycleOwner) { enrolled ->
            requireView().findViewById<TextLinkView>(R.id.forgot_pin).visibility =
                    if (enrolled) View.VISIBLE else View.INVISIBLE
        }

        typeInPinCodeDialogFragmentViewModel.trustedPhoneNumber.observe(viewLifecycleOwner) { result ->
            startResetPinCodeProcess(result)
        }
        // Success(true) means the account is locked and shows the warning with deleteAccount set.
        // Success(false) starts the phone-number fetch, whose result comes back through the
        // trustedPhoneNumber observer above. A failure is turned into a Failure and passed to
        // handleStrongAuthStatus.
        typeInPinCodeDialogFragmentViewModel.accountLocked.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ResultEvent.Success -> if (event.value) displayResetPinWarning(true)
                        else typeInPinCodeDialogFragmentViewModel.fetchTrustedPhoneNumber()
                is ResultEvent.Failure -> typeInPinCodeDialogFragmentViewModel
                        .handleStrongAuthStatus(Failure(event.errorCode, event.errorLabel))
            }
        }
    }

    private fun initData() {
        typeInPinCodeDialogFragmentViewModel.isAccountEnrolled()
    }

    /**
     * This field is built with the fragment, but its callbacks call requireView only when the text
     * changes, and the view exists by then.
     */
    private val pinTextChangeListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // With a pinLength of 4, validate fires on the fourth character typed. A null Editable
            // never equals the length, so nothing happens.
            if (s?.length == requireView().findViewById<PinCodeEditText>(R.id.pinCodeEditor).pinLength) {
                pinCodeValidator?.validate(s.toString())
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    /**
     * The editor is cleared so the user can type again. The clear goes through the watcher, but a
     * length of 0 does not match a positive pinLength, so validate is not called.
     */
    fun displayErrorMessage(message: String) {
        if (requireView().findViewById<TextView>(R.id.errorPinValidation) != null) {
            with(requireView().findViewById<TextView>(R.id.errorPinValidation)) {
                visibility = View.VISIBLE
                text = message
            }
            requireView().findViewById<PinCodeEditText>(R.id.pinCodeEditor).setText("")
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested again each time the fragment resumes, so the editor keeps focus after
        // returning from another screen.
        requireView().findViewById<PinCodeEditText>(R.id.pinCodeEditor).requestFocus()
    }

    interface PinCodeValidator {
        fun validate(pinCode: String)
    }

    fun showOverlayProgress(isLoading: Boolean) {
        // Inserts a progress view on top of everything
        val insertSpot = (dialog?.window?.decorView as ViewGroup?)
        // Without a dialog window, neither branch runs. Passing false removes only the view
        // currently held in progressLayout.
        insertSpot?.let {
            if (isLoading) {
                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                progressLayout = LayoutInflater.from(context).inflate(R.layout.layout_progressbar, it, false)
                progressLayout?.let { layout ->
                    insertSpot.addView(layout, it.childCount, lp)
                }
            } else {
                progressLayout?.let { layout ->
                    insertSpot.removeView(layout)
                }
            }
        }
    }

    fun startResetActivity(phoneNumber: String) {
        // Nothing happens once the fragment is detached from its context.
        if (context != null) {
            dialog?.dismiss()
            val i = Intent(requireContext(), ResetCodePinActivity::class.java)
            i.putExtra("ARG_PHONE_NUMBER", phoneNumber)
            // ARG_TIME carries the string resource id as an Int, not the resolved text.
            i.putExtra("ARG_TIME", R.string.StrongAuth_PhoneNumCertification_CodeInputDescription)
            startActivity(i)
            dialog?.cancel()
        }
    }

    private fun displayResetPinWarning(deleteAccount: Boolean) {
        val dialog = WarningResetPinDialogFragment.newInstance(deleteAccount)
        val activity = requireActivity()
        // The warning is shown only if the host is one of the two BaseActivity types; any other
        // activity shows nothing.
        when {
            activity is BaseActivity -> activity.showDialog(dialog)
            activity is com.base.view.activities.BaseActivity<*> -> activity.showDialog(dialog)
        }
    }

    /**
     * The one-argument factory leaves onTouchOutsideCancel false, so an outside tap does not close
     * the sheet.
     */
    companion object {
        @JvmStatic
        fun newInstance(pinCodeValidator: PinCodeValidator) =
                TypeInPinCodeDialogFragment().apply { this.pinCodeValidator = pinCodeValidator }

        @JvmStatic
        fun newInstance(pinCodeValidator: PinCodeValidator, onTouchOutsideCancel: Boolean) =
                TypeInPinCodeDialogFragment().apply {
                    this.pinCodeValidator = pinCodeValidator
                    this.onTouchOutsideCancel = onTouchOutsideCancel
                }
    }

    private fun startResetPinCodeProcess(result: Result<String>) {
        // A successful fetch logs the event and hands the phone number to startResetActivity.
        if (result is Result.Success) {
            val phoneNumber = result.value
            MyMLogger.d(LogComponentName.CCL, "TypeInPinCodeDialogFragment GetTrustedPhoneNumber success")
            startResetActivity(phoneNumber)
        }
        // A failure without an error code is only logged.
        if (result is Result.Failure) {
            val errorCode = result.errorCode
            if (errorCode != null) {
                val errorMessage = result.message
                MyMLogger.d(LogComponentName.CCL, "TypeInPinCodeDialogFragment GetTrustedPhoneNumber failed" +
                        " due to error: $errorCode , label : $errorMessage")
                typeInPinCodeDialogFragmentViewModel
                        .handleStrongAuthStatus(Failure(errorCode, errorMessage))
            } else {
                MyMLogger.d(LogComponentName.CCL, "TypeInPinCodeDialogFragment GetTrustedPhoneNumber failed" +
                        " without error code, label : ${result.message}")
            }
        }

    }

}
