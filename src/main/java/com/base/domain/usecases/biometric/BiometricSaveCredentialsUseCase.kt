package com.base.domain.usecases.biometric

import com.base.domain.repository.SecureSharedPreferenceRepository
import com.base.utils.biometric.BiometricCryptography
import javax.crypto.Cipher

/**
 * Turns biometric sign-in on: the PIN is encrypted with the cipher the biometric prompt
 * unlocked and kept for the user. A null PIN leaves things as they are.
 */
class BiometricSaveCredentialsUseCase(
    private val biometricCryptography: BiometricCryptography,
    private val secureSharedPreferenceRepository: SecureSharedPreferenceRepository
) {
    operator fun invoke(username: String, pin: String?, cipher: Cipher) {
        if (pin == null) return
        secureSharedPreferenceRepository.saveEncryptedData(
            BIOMETRIC_KEY_PREFIX + username,
            biometricCryptography.encrypt(pin, cipher)
        )
    }
}
