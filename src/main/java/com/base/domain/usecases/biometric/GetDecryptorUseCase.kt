package com.base.domain.usecases.biometric

import com.base.domain.repository.SecureSharedPreferenceRepository
import com.base.domain.usecases.biometric.dataModel.CryptoObject
import com.base.utils.biometric.BiometricCryptography
import javax.crypto.Cipher

/**
 * The cipher a biometric prompt unlocks to decrypt the PIN kept for the user. Call it only when
 * biometrics are configured for the user.
 */
class GetDecryptorUseCase(
    private val biometricCryptography: BiometricCryptography,
    private val secureSharedPreferenceRepository: SecureSharedPreferenceRepository
) {
    operator fun invoke(username: String): CryptoObject<Cipher> {
        val data = secureSharedPreferenceRepository.biometricData(username)
            ?: throw IllegalStateException("Biometric sign-in is not configured for this user")
        return CryptoObject(biometricCryptography.getDecryptor(data.initializationVector))
    }
}
