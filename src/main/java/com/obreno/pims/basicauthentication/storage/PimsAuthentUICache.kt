/*
 * Thin wrapper over one SharedPreferences instance holding string values. Writes and removals use
 * apply, so they persist asynchronously. getData returns the stored string's bytes, or an empty
 * array when the key is absent.
 */
package com.obreno.pims.basicauthentication.storage

import android.content.SharedPreferences

open class PimsAuthentUICache(private val sharedPreference: SharedPreferences) {

    fun save(key: String, value: String) {
        sharedPreference.edit().putString(key, value).apply()
    }

    fun getString(key: String, defValue: String): String? {
        return sharedPreference.getString(key, defValue)
    }

    fun remove(key: String) {
        sharedPreference.edit().remove(key).apply()
    }

    fun clear() {
        sharedPreference.edit().clear().apply()
    }

    fun getData(key: String): ByteArray? {
        return sharedPreference.getString(key, "")?.toByteArray()
    }
}
