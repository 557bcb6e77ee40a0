/*
 * Stores byte arrays as strings in a private SharedPreferences file, either Base64-encoded or
 * converted directly through the default charset. Every method works on the preferences opened by
 * init. Before init they do nothing, getData returns null and isExistKey returns false.
 */
package com.obreno.pims.basicauthentication.storage

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

// <editor-fold defaultstate="collapsed" desc="DO NO MODIFY THIS FILE">
class StorageHelperPrefs(private val isBase64: Boolean) : StorageHelper {

    private var preferences: SharedPreferences? = null

    override fun init(context: Context, filename: String): Boolean {
        preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE)
        return true
    }

    override fun setData(key: String, data: ByteArray) {
        val editor = preferences?.edit()

        when (isBase64) {
            // Base64 round-trips any byte sequence; the plain branch relies on the data being text
            // in the default charset.
            true -> editor?.putString(key, Base64.encodeToString(data, Base64.DEFAULT))
            else -> editor?.putString(key, String(data))
        }

        // apply makes the value visible to getData at once and writes it to disk asynchronously.
        editor?.apply()
    }

    override fun getData(key: String): ByteArray? {
        val stringValue = preferences?.getString(key, null)
                ?: return null

        return when (isBase64) {
            // Decoding follows the same per-instance flag that setData used for encoding.
            true -> Base64.decode(stringValue, Base64.DEFAULT)
            else -> stringValue.toByteArray()
        }
    }

    override fun remove(key: String) {
        preferences?.edit()?.remove(key)?.apply()
    }

    override fun isExistKey(key: String): Boolean {
        return preferences?.contains(key) ?: false
    }

}

// </editor-fold>
