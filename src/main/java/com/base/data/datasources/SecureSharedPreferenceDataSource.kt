/*
 * Stores EncryptedData and strings under string keys, with get, save and remove calls; both
 * getters return nullable values.
 */
package com.base.data.datasources

import com.base.domain.usecases.biometric.dataModel.EncryptedData

interface SecureSharedPreferenceDataSource {
    fun getEncryptedData(key: String): EncryptedData?
    fun saveEncryptedData(key: String, data: EncryptedData)
    fun removeEncryptedData(key: String)
    fun getString(key: String): String?
    /** A null value removes the key. */
    fun putString(key: String, value: String?)
}
