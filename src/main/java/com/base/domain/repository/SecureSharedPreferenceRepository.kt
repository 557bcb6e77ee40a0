package com.base.domain.repository

import com.base.domain.usecases.biometric.dataModel.EncryptedData

/**
 * Values kept in the encrypted shared preferences.
 */
interface SecureSharedPreferenceRepository {
    fun getEncryptedData(key: String): EncryptedData?
    fun saveEncryptedData(key: String, data: EncryptedData)
    fun removeEncryptedData(key: String)
}
