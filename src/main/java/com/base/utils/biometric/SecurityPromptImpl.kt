/*
 * Shows one authentication prompt at a time, either the system biometric prompt or a PIN-entry
 * dialog, and passes the typed or biometric-recovered PIN to the caller's validator. authenticate
 * stores the activity, flag and validator and routes to authWithBiometric or authWithPin. onFinish
 * takes each outcome and, by the current flag, shows a PIN error, falls back from biometric to
 * PIN, shows a reset warning, or releases the prompt. Biometric callbacks reach biometricSuccess
 * and biometricOnError, which either forward the decrypted PIN or turn failures into onFinish
 * calls.
 */
package com.base.utils.biometric

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.biometric.BiometricCanAuthUseCase
import com.base.domain.usecases.biometric.BiometricDisableUseCase
import com.base.domain.usecases.biometric.BiometricFetchCredentialsUseCase
import com.base.domain.usecases.biometric.GetDecryptorUseCase
import com.base.utils.BiometricHelper
import com.base.utils.Result
import com.base.utils.biometric.SecurityPrompt.FlagAuth
import com.base.view.dialogs.WarningResetPinDialogFragment
import com.base.view.fragments.smartaccess.TypeInPinCodeDialogFragment
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class SecurityPromptImpl(
    private val context: Context,
    private val biometricCanAuthUseCase: BiometricCanAuthUseCase,
    private val biometricDisableUseCase: BiometricDisableUseCase,
    private val userRepository: UserRepository,
    private val biometricFetchCredentialsUseCase: BiometricFetchCredentialsUseCase,
    private val getDecryptorUseCase: GetDecryptorUseCase
) : SecurityPrompt {

    /**
     * Held weakly, so when the activity is gone every ?.get() use quietly skips showing prompts
     * and dialogs.
     */
    private var fragmentActivity: WeakReference<FragmentActivity>? = null

    /**
     * Replaced by each accepted authenticate call and read at invocation time, so a pending dialog
     * calls the latest validator.
     */
    private var validator: ((String) -> Unit)? = null

    /**
     * onFinish branches on this, and a biometric fallback overwrites it with PIN, so later results
     * are handled as PIN results.
     */
    private var flagAuth: FlagAuth? = null

    private var pinCodeDialogFragment: TypeInPinCodeDialogFragment? = null

    /**
     * Read on every access, so each biometric check, decryption or disable uses the currently
     * stored email.
     */
    private val username: String
        get() = userRepository.getUserEmail()

    /**
     * Set from an accepted authenticate until onFinish sees success, a blocking code or an unknown
     * PIN code.
     */
    private val isRunning: AtomicBoolean = AtomicBoolean(false)

    override fun authenticate(
        fragmentActivity: FragmentActivity,
        flagAuth: FlagAuth?,
        validator: (String) -> Unit
    ) {
        synchronized(this) {
            // Only one prompt runs at a time; a call made while one is running is just logged, and
            // its activity, flag and validator are dropped. A PIN prompt whose dialog is gone (left
            // through "forgot PIN") has ended.
            if (isRunning.compareAndSet(false, true) || (this.flagAuth == FlagAuth.PIN && pinCodeDialogFragment?.isAdded == false)) {
                this.fragmentActivity = WeakReference(fragmentActivity)
                this.validator = validator
                this.flagAuth = flagAuth
                // With no flag, biometrics are used when available for this user, otherwise the
                // PIN dialog.
                if (flagAuth == null) {
                    if (biometricCanAuthUseCase(username))
                        authWithBiometric()
                    else
                        authWithPin()
                } else {
                    when (flagAuth) {
                        FlagAuth.PIN -> {
                            authWithPin()
                        }
                        FlagAuth.BIOMETRIC -> {
                            authWithBiometric()
                        }
                    }
                }

            } else {
                MyMLogger.w("SecurityPrompt already running , no need to create a duplicate view ")
            }
        }
    }

    override fun onFinish(result: Result<String>) {

        when (flagAuth) {
            FlagAuth.PIN -> {
                if (result is Result.Failure) {
                    // A failure without an error code is ignored, so the prompt stays marked
                    // running.
                    result.errorCode?.let { code ->
                        MyMLogger.d("Authenticate with pinDialog failed due to : $result")
                        // Server-side PIN error codes
                        when (code) {
                            // Wrong PIN: the dialog stays open with the message and isRunning
                            // stays set, so the user retries in the same prompt.
                            2102, 2308 -> {
                                if (pinCodeDialogFragment != null) {
                                    val msg = context.getString(R.string.PIN_Wrong)
                                    pinCodeDialogFragment?.displayErrorMessage(msg)
                                }
                            }
                            // Blocked account: the prompt is released and the reset warning
                            // replaces the PIN dialog, since showDialog dismisses whatever holds
                            // the shared tag.
                            2310, 2317 -> {
                                isRunning.set(false)
                                if (pinCodeDialogFragment != null) {
                                    val msg =
                                        context.getString(R.string.UnlockAccount_Popin_Blocked_Intro)
                                    pinCodeDialogFragment?.displayErrorMessage(msg)
                                }
                                showDialog(WarningResetPinDialogFragment.newInstance(false), fragmentActivity?.get())
                            }
                            else -> {

                                // Any other code releases the prompt but leaves the dialog as it
                                // is.
                                isRunning.set(false)
                            }
                        }
                    }
                }

                if (result is Result.Success) {
                    val value =
                        result.value
                    MyMLogger.d("Authenticate with pinDialog successfully")
                    isRunning.set(false)
                    // Dismissal allows state loss, so it still runs after the activity has saved
                    // its state.
                    if (pinCodeDialogFragment != null && pinCodeDialogFragment!!.isAdded == true) {
                        pinCodeDialogFragment?.dismissAllowingStateLoss()
                    }
                }
            }

            FlagAuth.BIOMETRIC -> {
                if (result is Result.Failure) {
                    result.errorCode?.let { code ->
                        MyMLogger.d("Authenticate with Biometric failed due to : $result")
                        when (code) {

                            // Cancelling or pressing the negative button switches to the PIN
                            // dialog; the prompt stays running.
                            BiometricPrompt.ERROR_USER_CANCELED,
                            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                                authWithPin()
                            }
                            // Server-side PIN error codes
                            2102, 2308 -> {
                                biometricDisableUseCase(username)
                                authWithPin()
                            }
                            // Blocked account: biometrics are disabled, the prompt is released and
                            // the reset warning is shown.
                            2310, 2317 -> {
                                biometricDisableUseCase(username)
                                isRunning.set(false)
                                showDialog(WarningResetPinDialogFragment.newInstance(false), fragmentActivity?.get())
                            }
                            else -> {
                                authWithPin()
                            }
                        }
                    }
                }

                if (result is Result.Success) {
                    val value= result.value
                    MyMLogger.d("Authenticate with biometric successfully")
                    isRunning.set(false)
                }
            }

            else -> {
                // Reached when onFinish runs before any authenticate has set a flag; no state
                // changes.
                MyMLogger.e("Error Unknown flag $flagAuth")
            }
        }
    }

    private fun authWithBiometric() {
        // Checked again because an explicit BIOMETRIC flag skips the availability check in
        // authenticate.
        if (!this.biometricCanAuthUseCase(username)) {
            MyMLogger.e("SecurityPrompt Cannot auth with biometric is not available/configured/.. we try to use CodePinDialog ")
            authWithPin()
            return
        }
        flagAuth = FlagAuth.BIOMETRIC
        MyMLogger.d("SecurityPromptImpl  Authenticate with Biometric")
        // The prompt is bound to this decryptor, so biometricSuccess can use the authenticated
        // cipher to decrypt the stored PIN.
        val cryptoObject = getDecryptorUseCase(username)
        val androidOsBiometricPrompt = fragmentActivity?.get()?.let {
            // Callbacks run on the main executor; with no live activity no prompt is built and
            // nothing is shown.
            BiometricPrompt(
                it,
                ContextCompat.getMainExecutor(context),
                BiometricHelper.biometricAuthCallBack(
                    successCallback = { authResult -> biometricSuccess(authResult) },
                    errorCallback = { errCode, errString -> biometricOnError(errCode, errString) }
                )
            )
        }
        androidOsBiometricPrompt?.authenticate(
            BiometricHelper.createDefaultPromptInfo(context),
            BiometricPrompt.CryptoObject(cryptoObject.value())
        )
    }

    private fun authWithPin() {
        // Set before the dialog appears so every later result takes the PIN branch of onFinish.
        flagAuth = FlagAuth.PIN
        MyMLogger.d("SecurityPromptImpl Authenticate with pinDialog")
        pinCodeDialogFragment =
            TypeInPinCodeDialogFragment.newInstance(
                object : TypeInPinCodeDialogFragment.PinCodeValidator {
                    override fun validate(pinCode: String) {
                        MyMLogger.d("Code pin entered by user with pinCode Dialog")
                        validator?.invoke(pinCode)
                    }
                }
            )
        showDialog(pinCodeDialogFragment, fragmentActivity?.get())

    }

    fun showDialog(
        dialog: DialogFragment?,
        activity: FragmentActivity?
    ) {
        // The PIN dialog and the reset warning share this tag, so showing either one first
        // dismisses the other.
        val prev =
            activity?.supportFragmentManager?.findFragmentByTag("pinDialogFragmentTag")
        if (prev != null)
            (prev as DialogFragment).dismissAllowingStateLoss()

        try {
            activity?.supportFragmentManager?.apply {
                dialog?.show(this, "pinDialogFragmentTag")
            }
            activity?.supportFragmentManager?.apply {
                beginTransaction()
            }
        } catch (ex: Exception) {
            // Errors while showing are only logged; the prompt stays marked running.
            MyMLogger.e(ex, " SecurityPrompt showDialog Cannot show dialog ")
        }
    }

    internal fun biometricSuccess(result: BiometricPrompt.AuthenticationResult) {
        // Null when the result carries no cipher, in which case neither branch runs and the prompt
        // stays running.
        val byteArray =
            result.cryptoObject?.cipher?.let { biometricFetchCredentialsUseCase(it, username) }

        if (byteArray is Result.Success) {
            val value = byteArray.value
            MyMLogger.d("Code pin Recovered successfully with biometric")
            // The validator's outcome later reaches onFinish under the BIOMETRIC flag, where the
            // wrong-PIN and blocked codes disable biometrics.
            validator?.invoke(value)
        }
        if (byteArray is Result.Failure) {
            // A failure without an error code is dropped here.
            byteArray.errorCode?.let { code ->
                MyMLogger.e("Failed to recover code pin with biometric  due to error: $byteArray")
                onFinish(byteArray)
            }

        }
    }

    internal fun biometricOnError(errCode: Int, errString: String?) {
        // Wrapping the system error code lets onFinish treat system codes and server codes in one
        // when.
        onFinish(
            Result.Failure(
                errorCode = errCode,
                message = errString
            )
        )
    }
}
