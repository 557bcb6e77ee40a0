package com.base.domain.usecases.biometric

import com.base.domain.repository.SecureSharedPreferenceRepository
import com.base.domain.usecases.biometric.dataModel.EncryptedData

/**
 * Where the PIN encrypted with the biometric key is kept for each user: in the encrypted shared
 * preferences, under a key made from the user name.
 */
internal fun SecureSharedPreferenceRepository.biometricData(username: String): EncryptedData? =
    getEncryptedData(BIOMETRIC_KEY_PREFIX + username)

internal const val BIOMETRIC_KEY_PREFIX = "biometric_pin_"
