package com.base.data.datasources

import com.base.domain.usecases.biometric.dataModel.EncryptedData

interface SecureSharedPreferenceDataSource {
    fun getEncryptedData(key: String): EncryptedData?
    fun saveEncryptedData(key: String, data: EncryptedData)
    fun removeEncryptedData(key: String)
}
