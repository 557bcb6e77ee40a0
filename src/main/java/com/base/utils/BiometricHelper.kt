package com.base.utils

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.peldeto.mym.R

/**
 * The biometric prompt the app shows, and a callback that turns its outcome into two lambdas.
 */
object BiometricHelper {

    const val AUTHENTICATORS = BiometricManager.Authenticators.BIOMETRIC_STRONG

    fun createDefaultPromptInfo(context: Context): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.Common_Confirm))
            .setNegativeButtonText(context.getString(R.string.Common_Cancel))
            .setAllowedAuthenticators(AUTHENTICATORS)
            .build()

    /**
     * successCallback gets the result of an accepted authentication; errorCallback the error
     * code and text of a cancelled or failed one. A rejected attempt (unknown finger) lets the
     * prompt ask again and calls neither.
     */
    fun biometricAuthCallBack(
        successCallback: (BiometricPrompt.AuthenticationResult) -> Unit,
        errorCallback: (Int, String?) -> Unit
    ): BiometricPrompt.AuthenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            successCallback(result)
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            errorCallback(errorCode, errString.toString())
        }
    }

    fun canAuthenticate(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(AUTHENTICATORS) == BiometricManager.BIOMETRIC_SUCCESS
}
