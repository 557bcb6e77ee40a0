package com.base.domain.usecases.biometric

import android.content.Context
import com.base.utils.BiometricHelper

/**
 * Whether the user can sign in with a biometric now: turned on for them and available on the
 * device (sensor present, a biometric enrolled).
 */
class BiometricCanAuthUseCase(
    private val context: Context,
    private val isBiometricConfiguredUseCase: IsBiometricConfiguredUseCase
) {
    operator fun invoke(username: String): Boolean =
        isBiometricConfiguredUseCase(username) && BiometricHelper.canAuthenticate(context)
}
