package com.base.data.repositories.impl

import com.base.data.datasources.SecureSharedPreferenceDataSource
import com.base.domain.repository.SecureSharedPreferenceRepository
import com.base.domain.usecases.biometric.dataModel.EncryptedData

class SecureSharedPreferenceRepositoryImpl(
    private val secureSharedPreferenceDataSource: SecureSharedPreferenceDataSource
) : SecureSharedPreferenceRepository {
    override fun getEncryptedData(key: String): EncryptedData? = secureSharedPreferenceDataSource.getEncryptedData(key)

    override fun saveEncryptedData(key: String, data: EncryptedData) =
        secureSharedPreferenceDataSource.saveEncryptedData(key, data)

    override fun removeEncryptedData(key: String) = secureSharedPreferenceDataSource.removeEncryptedData(key)
}
