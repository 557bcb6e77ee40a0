package com.base.domain.usecases.biometric

import com.base.domain.repository.SecureSharedPreferenceRepository

/**
 * Whether the user turned biometric sign-in on, that is whether a PIN encrypted with the
 * biometric key is kept for them.
 */
class IsBiometricConfiguredUseCase(private val secureSharedPreferenceRepository: SecureSharedPreferenceRepository) {
    operator fun invoke(username: String): Boolean = secureSharedPreferenceRepository.biometricData(username) != null
}
