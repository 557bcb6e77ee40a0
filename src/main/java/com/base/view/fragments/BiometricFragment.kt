/*
 * Shows a full-height bottom sheet that asks the user to turn on biometric login or keep using the
 * PIN. On creation, the PIN read from the arguments is handed to BiometricViewModel. The confirm
 * button runs a BiometricPrompt with the view model's cipher and, on success, enables biometrics
 * with the unlocked cipher. The PIN link, a device without biometric setup, or a dismissal by the
 * user disables biometrics instead. Each of these exits runs the optional biometricOnFinish
 * callback, and dismissProgrammatically marks dismissals made by code so onDismiss does not run
 * the skip path again.
 */
package com.base.view.fragments

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.base.domain.entities.TaggingData
import com.base.utils.BiometricHelper
import com.base.utils.Result
import com.base.view.viewmodel.BiometricViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import javax.crypto.Cipher
import org.koin.androidx.viewmodel.ext.android.viewModel

class BiometricFragment : BottomSheetDialogFragment() {
    val baseFragmentViewModel: BiometricViewModel by viewModel()
    /**
     * Runs once per exit path, after the biometric choice is saved; it may stay null, in which
     * case the exits only dismiss the sheet.
     */
    private var biometricOnFinish: (() -> Unit)? = null

    fun setBiometricOnFinish(onFinish: (() -> Unit)?) {
        biometricOnFinish = onFinish
    }
    /**
     * Set to true just before each dismiss() made by code, so onDismiss can tell those apart from
     * the user swiping the sheet away or pressing back.
     */
    private var dismissProgrammatically: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getString with a default returns "" when the key is absent, so getPin() is used as the
        // fallback only when the fragment has no arguments at all.
        baseFragmentViewModel.setPin(arguments?.getString("Argument_key", "")?: baseFragmentViewModel.getPin())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.item_biometric, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val bottomSheet =
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The sheet is stretched to match its parent and its peek height is set to the full screen
        // height, so it opens fully expanded rather than part of the way.
        if (bottomSheet != null) {
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            val displayMetrics = Resources.getSystem().displayMetrics
            val screenHeight = displayMetrics.heightPixels
            bottomSheetBehavior.peekHeight = screenHeight
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Runs on every start, so the click listeners are set again after the view is recreated.
        initViews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismissal by the user counts as choosing the PIN. Dismissals from code, and those
        // caused by a configuration change such as rotation, are skipped so the choice is not
        // saved twice or on recreation.
        if (!dismissProgrammatically && activity?.isChangingConfigurations != true) {
            skipBiometric()
        }
    }

    fun initViews() {
        // The underline is added only when isVauxhall() is false.
        if (!baseFragmentViewModel.isVauxhall())
            requireView().findViewById<TextView>(R.id.tv_use_pin).apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

        requireView().findViewById<AppCompatButton>(R.id.bt_confirm_face_id).apply {
            text = requireView().findViewById<AppCompatButton>(R.id.bt_confirm_face_id).text.toString().uppercase()
            setOnClickListener {
                manageBiometric()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_use_pin).apply {
            setOnClickListener {
                skipBiometric()
            }
        }
    }

    private fun skipBiometric() {
        disableBiometric()
        biometricOnFinish?.invoke()
        // The flag is raised before dismiss() so the onDismiss that follows does not call
        // skipBiometric again.
        dismissProgrammatically = true
        dismiss()
    }

    private fun manageBiometric() {
        // When biometrics are not configured, the sheet ends the same way as skipping, with an
        // error logged first.
        if (baseFragmentViewModel.isBiometricConfigured()) {
            // The cast expects getEncryptorObject() to hold a Cipher; the cipher that comes back
            // from a successful prompt is what enableBiometric receives.
            biometricPromptAuth(baseFragmentViewModel.getEncryptorObject().value() as Cipher) {
                when (it) {
                    is Result.Success -> {
                        baseFragmentViewModel.enableBiometric(it.value)

                        baseFragmentViewModel.pushClickEvent(
                            TaggingData(
                                clickActivity = "USER_PROFILE",
                                clickAction = "CLICK_BUTTON_BIOMETRIC",
                                clickContent = "LABEL_ACTIVATE_BIOMETRICS"
                            )
                        )
                        biometricOnFinish?.invoke()
                        dismissProgrammatically = true

                        dismiss()
                    }

                    else -> {
                        disableBiometric()
                        MyMLogger.d(LogCategory.UX, "biometric state is $it")
                    }
                }
            }
        } else {
            MyMLogger.e(LogCategory.UX, " biometric is not configured/supported on this device")
            disableBiometric()
            biometricOnFinish?.invoke()
            dismissProgrammatically = true

            dismiss()
        }
    }

    /**
     * Authenticates through BiometricPrompt with the cipher wrapped in a CryptoObject, so success
     * unlocks it for use. Only onAuthenticationSucceeded is overridden, so errors and failed
     * attempts never reach the callback, and the callback is called only with a non-null cipher.
     */
    fun biometricPromptAuth(cipher: Cipher, callback: (Result<Cipher>) -> Unit) {

        val mainExecutor = ContextCompat.getMainExecutor(requireContext())

        // Forwards the unlocked cipher to the caller
        val biometric = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                result.cryptoObject?.cipher?.let { callback(Result.Success(it)) }
            }
        }

        BiometricPrompt(
            requireActivity(),
            mainExecutor,
            biometric
        ).authenticate(

            BiometricHelper.createDefaultPromptInfo(requireContext()), BiometricPrompt.CryptoObject(
                cipher
            )
        )
    }

    /**
     * Turns biometrics off in the view model and tags the click as a deactivation; shared by the
     * skip path, the unconfigured path and non-success results.
     */
    private fun disableBiometric() {
        baseFragmentViewModel.disableBiometric()

        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                clickActivity = "USER_PROFILE",
                clickAction = "CLICK_BUTTON_BIOMETRIC",
                clickContent = "LABEL_DEACTIVATE_BIOMETRICS"
            )
        )

    }
}
