/*
 * Serves two interfaces over one SecureSharedPreferenceDataSource. Encrypted biometric data is
 * stored under keys the caller chooses, and the two session tokens are stored as strings under
 * fixed keys.
 */
package com.base.data.repositories.impl

import com.base.authentication.domain.repository.TokenStorageRepository
import com.base.data.datasources.SecureSharedPreferenceDataSource
import com.base.domain.repository.SecureSharedPreferenceRepository
import com.base.domain.usecases.biometric.dataModel.EncryptedData

class SecureSharedPreferenceRepositoryImpl(
    private val secureSharedPreferenceDataSource: SecureSharedPreferenceDataSource
) : SecureSharedPreferenceRepository, TokenStorageRepository {
    override fun getEncryptedData(key: String): EncryptedData? = secureSharedPreferenceDataSource.getEncryptedData(key)

    override fun saveEncryptedData(key: String, data: EncryptedData) =
        secureSharedPreferenceDataSource.saveEncryptedData(key, data)

    override fun removeEncryptedData(key: String) = secureSharedPreferenceDataSource.removeEncryptedData(key)

    /**
     * Token reads and writes must use the same key constant, so a value written by setMyMToken is
     * read back only by getMyMToken. A null token is passed to putString as is.
     */
    override fun getMyMToken(): String? = secureSharedPreferenceDataSource.getString(KEY_MYM_TOKEN)

    override fun setMyMToken(mymToken: String?) = secureSharedPreferenceDataSource.putString(KEY_MYM_TOKEN, mymToken)

    override fun getCatToken(): String? = secureSharedPreferenceDataSource.getString(KEY_CAT_TOKEN)

    override fun setCatToken(catToken: String?) = secureSharedPreferenceDataSource.putString(KEY_CAT_TOKEN, catToken)

    private companion object {
        // Changing these key values makes tokens saved under the old names unreadable.
        const val KEY_MYM_TOKEN = "mym_access_token"
        const val KEY_CAT_TOKEN = "customer_at_ticket"
    }
}
