/*
 * Stores and fetches single values by key in a SharedPreferences instance handed in as encrypted,
 * through the DataSourceStore calls. Writes use typed setters for Boolean, Float, Int, Long,
 * String and Set values, encode any other type as a Gson JSON string, and commit synchronously,
 * passing the commit's Boolean to the callback. A SecurityException is logged and becomes false or
 * null; other exceptions reach the caller.
 */
package com.obreno.mmx.foundation.data.store

import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.obreno.mmx.foundation.data.DataSourceStore
import com.obreno.mmx.foundation.extensions.ISOZonedDateTimeTypeAdapter
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import java.time.ZonedDateTime

internal class SecureStoreManager(private val encryptedSharedPreferences: SharedPreferences): DataSourceStore {

    /**
     * Save data in store.
     * @param key key's well-known value.
     * @param data data expected to be saved.
     * @param callback action triggered with the operation's result.
     */
    override fun create(key: String, data: Any, callback: ((Boolean) -> Unit)?) {
        // Only the key and, on exit, the result are logged; the value itself is not written to the
        // log.
        PIMSLogger.v("--> key: $key")
        val result = try {
            with(encryptedSharedPreferences.edit()) {
                // Types are matched exactly: a Double such as 2.5 fails the Float check and is
                // stored as the JSON string "2.5", so reading it back yields a String.
                when(data) {
                    is Boolean -> putBoolean(key, data)
                    is Float -> putFloat(key, data)
                    is Int -> putInt(key, data)
                    is Long -> putLong(key, data)
                    is String -> putString(key, data)
                    is Set<*> -> putStringSet(key, data as Set<String>)
                    else -> {
                        val jsonAdapter = GsonBuilder()
                            .registerTypeAdapter(ZonedDateTime::class.java, ISOZonedDateTimeTypeAdapter())
                            .serializeNulls().create()
                        val casted = jsonAdapter.toJson(data)
                        putString(key, casted)
                    }
                }
                // As the last expression of the with block, the synchronous commit's Boolean
                // becomes result.
                commit()
            }
        } catch (e: SecurityException) {
            PIMSLogger.e("$e")
            false
        }
        PIMSLogger.v("<-- key: $key, result: $result")
        callback?.invoke(result)
    }

    /**
     * Read data into storage.
     * @param key key's well-known value.
     * @return data retrieved or null.
     */
    override fun read(key: String): Any? {
        PIMSLogger.v("key: $key")
        return try {
            // Lookup goes through the map of all entries, so a missing key gives null and values
            // saved by the JSON branch return as JSON strings the caller must parse.
            when (val value = encryptedSharedPreferences.all[key]) {
                is Boolean, is Float, is Int, is Long, is String -> value
                else -> value
            }
        } catch (e: SecurityException) {
            PIMSLogger.e("$e")
            null
        } ?: null
    }

    /**
     * Update dara in store.
     * @param key key's well-known value.
     * @param data data expected to be updated.
     * @param callback action triggered with the operation's result.
     */
    override fun update(key: String, data: Any, callback: (Boolean) -> Unit) {
        PIMSLogger.v("key: $key")
        val result = try {
            with(encryptedSharedPreferences.edit()) {
                when(data) {
                    is Boolean -> putBoolean(key, data)
                    is Float -> putFloat(key, data)
                    is Int -> putInt(key, data)
                    is Long -> putLong(key, data)
                    is String -> putString(key, data)
                    is Set<*> -> putStringSet(key, data as Set<String>)
                    else -> {
                        val jsonAdapter = GsonBuilder()
                            .registerTypeAdapter(ZonedDateTime::class.java, ISOZonedDateTimeTypeAdapter())
                            .serializeNulls().create()
                        val casted = jsonAdapter.toJson(data)
                        putString(key, casted)
                    }
                }
                commit()
            }
        } catch (e: SecurityException) {
            PIMSLogger.e("$e")
            false
        }
        // This callback is not nullable and, unlike create, the result is not logged.
        callback.invoke(result)
    }

    override fun delete(key: String, callback: ((Boolean) -> Unit)?) {
        PIMSLogger.v("key: $key")
        try {
            // The callback gets the commit's Boolean even when the key was absent, since removing
            // a missing key still commits.
            val result = encryptedSharedPreferences.edit().remove(key).commit()
            callback?.invoke(result)
        } catch (e: SecurityException) {
            PIMSLogger.e("$e")
            callback?.invoke(false)
        }
    }

    /**
     * Both lifecycle hooks do nothing here; the preferences arrive ready through the constructor.
     */
    override fun initialize() {}

    override fun release() {}
}
