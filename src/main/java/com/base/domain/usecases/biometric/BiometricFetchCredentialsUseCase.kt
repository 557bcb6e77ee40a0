package com.base.domain.usecases.biometric

import com.base.domain.repository.SecureSharedPreferenceRepository
import com.base.utils.Result
import com.base.utils.biometric.BiometricCryptography
import javax.crypto.Cipher

/**
 * The PIN kept for the user, decrypted with the cipher the biometric prompt unlocked. Fails
 * with NOT_CONFIGURED when nothing is kept, DECRYPTION_FAILED when the data cannot be read.
 */
class BiometricFetchCredentialsUseCase(
    private val biometricCryptography: BiometricCryptography,
    private val secureSharedPreferenceRepository: SecureSharedPreferenceRepository
) {
    operator fun invoke(cipher: Cipher, username: String): Result<String> {
        val data = secureSharedPreferenceRepository.biometricData(username)
            ?: return Result.Failure(NOT_CONFIGURED, "No biometric credentials for this user")
        return try {
            Result.Success(biometricCryptography.decrypt(data, cipher))
        } catch (e: Exception) {
            Result.Failure(DECRYPTION_FAILED, e.message)
        }
    }

    companion object {
        const val NOT_CONFIGURED = -20
        const val DECRYPTION_FAILED = -21
    }
}
