/*
 * Checks whether the device can authenticate with a strong biometric or a device credential, and
 * runs a biometric prompt as a suspending call. Both methods return Either: Positive carrying a
 * message string on success, and Negative carrying a PIMSError otherwise.
 * authenticateWithBioMetric needs the given context to be an AppCompatActivity. It uses the
 * injected scope to show the prompt on the main thread, then suspends until the prompt's callback
 * reports an outcome.
 */
package com.obreno.pims.fcastrongauthentication.manager

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcastrongauthentication.extensions.bioMetricErrors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BioMetricManager(private val context: Context, private val scope: CoroutineScope) {

    /**
     * Asks BiometricManager whether a strong biometric or the device credential can be used. Only
     * BIOMETRIC_SUCCESS gives Positive; any other status, such as no hardware or nothing enrolled,
     * becomes a PIMSError through bioMetricErrors.
     */
    fun isDevieSupportsBiometric(): Either<Any, PIMSError> {
        PIMSLogger.v("")
        val biometricManager = BiometricManager.from(context)
        when (
            val result = with(
                biometricManager.canAuthenticate(
                    BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                )
            ) {
                // The with block's value is whatever dLog returns, and that value is what the when
                // compares.
                dLog()
            }
        ) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                return Either.Positive("Device Supports Biometric".dLog())
            }
            else -> return Either.Negative(result.bioMetricErrors())
        }
    }

    /**
     * Suspends until one prompt callback resumes the continuation: Positive on success, or
     * Negative carrying the error text.
     */
    suspend fun authenticateWithBioMetric(): Either<Any, PIMSError> {
        PIMSLogger.v("")
        // Only an AppCompatActivity can host a prompt, so no prompt is shown for any other context.
        if (context is AppCompatActivity) {
            return suspendCoroutine {
                // BiometricPrompt has to be built and shown on the main thread, so the Main
                // dispatcher is used even when the caller runs on a background coroutine.
                scope.launch(Dispatchers.Main) {
                    BiometricPrompt(context as AppCompatActivity, context.mainExecutor,
                            object : BiometricPrompt.AuthenticationCallback() {
                                // A rejected attempt calls onAuthenticationFailed, which is not
                                // overridden. The prompt therefore stays open and the coroutine
                                // keeps waiting. Only an unrecoverable error, including
                                // cancellation by the user, ends the wait here.
                                override fun onAuthenticationError(
                                    errorCode: Int,
                                    errString: CharSequence
                                ) {
                                    super.onAuthenticationError(errorCode, errString)
                                    it.resume(
                                        Either.Negative(
                                            PIMSFoundationError.unknownError(errString.toString().wLog())
                                        )
                                    )
                                }

                                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                                    super.onAuthenticationSucceeded(result)
                                    it.resume(Either.Positive("Authentication succeeded!"))
                                }
                            }).authenticate(
                            BiometricPrompt.PromptInfo.Builder()
                                .setTitle("Sign in using fingerprint")
                                .setSubtitle("Use your Bometric to unlock")
                                .setDeviceCredentialAllowed(true).build()
                        )
                }
            }
        } else {
            return Either.Negative(PIMSFoundationError.unknownError("Context is not an Activity"))
        }

    }


}
