package com.base.domain.usecases.biometric

import com.base.domain.repository.SecureSharedPreferenceRepository

/**
 * Turns biometric sign-in off for the user: the encrypted PIN kept for them is removed.
 */
class BiometricDisableUseCase(private val secureSharedPreferenceRepository: SecureSharedPreferenceRepository) {
    operator fun invoke(username: String) {
        secureSharedPreferenceRepository.removeEncryptedData(BIOMETRIC_KEY_PREFIX + username)
    }
}
