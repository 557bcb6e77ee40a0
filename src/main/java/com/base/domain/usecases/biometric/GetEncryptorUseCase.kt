package com.base.domain.usecases.biometric

import com.base.domain.usecases.biometric.dataModel.CryptoObject
import com.base.utils.biometric.BiometricCryptography
import javax.crypto.Cipher

/**
 * The cipher a biometric prompt unlocks to encrypt the PIN when the user turns biometrics on.
 */
class GetEncryptorUseCase(private val biometricCryptography: BiometricCryptography) {
    operator fun invoke(): CryptoObject<Cipher> = CryptoObject(biometricCryptography.getEncryptor())
}
