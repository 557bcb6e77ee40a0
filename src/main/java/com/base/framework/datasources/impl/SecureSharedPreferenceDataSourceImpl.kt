/*
 * Stores each encrypted value next to its initialization vector under two keys, which
 * saveEncryptedData writes together and removeEncryptedData removes together, and decodes both
 * back to bytes on read; plain strings go through getString and putString on the same preferences.
 */
package com.base.framework.datasources.impl

import android.content.SharedPreferences
import android.util.Base64
import com.base.data.datasources.SecureSharedPreferenceDataSource
import com.base.domain.usecases.biometric.dataModel.EncryptedData

/**
 * Keeps encrypted data in the encrypted shared preferences: the cipher text and its
 * initialization vector as Base64 text, under key and key + "_iv".
 */
class SecureSharedPreferenceDataSourceImpl(
    private val sharedPreferences: SharedPreferences
) : SecureSharedPreferenceDataSource {

    override fun getEncryptedData(key: String): EncryptedData? {
        val text = sharedPreferences.getString(key, null) ?: return null
        // A cipher text without its vector gives null rather than half of the data.
        val iv = sharedPreferences.getString(key + IV_SUFFIX, null) ?: return null
        return EncryptedData(Base64.decode(text, Base64.NO_WRAP), Base64.decode(iv, Base64.NO_WRAP))
    }

    override fun saveEncryptedData(key: String, data: EncryptedData) {
        // Both keys go in one edit, so apply writes them together and asynchronously.
        sharedPreferences.edit()
            .putString(key, Base64.encodeToString(data.ciphertext, Base64.NO_WRAP))
            .putString(key + IV_SUFFIX, Base64.encodeToString(data.initializationVector, Base64.NO_WRAP))
            .apply()
    }

    override fun removeEncryptedData(key: String) {
        sharedPreferences.edit().remove(key).remove(key + IV_SUFFIX).apply()
    }

    override fun getString(key: String): String? = sharedPreferences.getString(key, null)

    override fun putString(key: String, value: String?) {
        // A null value removes the key, so a later getString returns null.
        if (value == null) sharedPreferences.edit().remove(key).apply()
        else sharedPreferences.edit().putString(key, value).apply()
    }

    private companion object {
        const val IV_SUFFIX = "_iv"
    }
}
