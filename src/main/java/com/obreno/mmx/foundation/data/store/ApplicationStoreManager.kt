/*
 * Stores and fetches single values by key in an Android SharedPreferences instance through the
 * DataSourceStore calls. Writes pick a typed setter from the value's runtime type, turn any other
 * type into a Gson JSON string, and commit synchronously, passing the commit's Boolean to the
 * callback. A SecurityException is logged and becomes false or null; other exceptions reach the
 * caller.
 */
package com.obreno.mmx.foundation.data.store

import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.obreno.mmx.foundation.data.DataSourceStore
import com.obreno.mmx.foundation.extensions.ISOZonedDateTimeTypeAdapter
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import java.time.ZonedDateTime

internal class ApplicationStoreManager(private val sharedPreferences: SharedPreferences): DataSourceStore {

    /**
     * Save data in store.
     * @param key key's well-known value.
     * @param data data expected to be saved.
     * @param callback action triggered with the operation's result.
     */
    override fun create(key: String, data: Any, callback: ((Boolean) -> Unit)?) {
        PIMSLogger.v("key: $key, data: $data")
        val result = try {
            with(sharedPreferences.edit()) {
                // Only these exact runtime types get typed setters; a Double such as 1.5 is not a
                // Float, so it drops to the JSON branch and is stored as the string "1.5".
                when(data) {
                    is Boolean -> putBoolean(key, data)
                    is Float -> putFloat(key, data)
                    is Int -> putInt(key, data)
                    is Long -> putLong(key, data)
                    is String -> putString(key, data)
                    is Set<*> -> putStringSet(key, data as Set<String>)
                    else -> {
                        // A new Gson is built on each call; the adapter handles ZonedDateTime
                        // fields and serializeNulls writes null fields as explicit JSON nulls
                        // instead of dropping them.
                        val jsonAdapter = GsonBuilder()
                            .registerTypeAdapter(ZonedDateTime::class.java, ISOZonedDateTimeTypeAdapter())
                            .serializeNulls().create()
                        val casted = jsonAdapter.toJson(data)
                        putString(key, casted)
                    }
                }
                // commit writes synchronously and returns whether it reached storage; as the last
                // expression of the with block, that Boolean becomes result.
                commit()
            }
        } catch (e: SecurityException) {
            // Only SecurityException is caught; any other failure from the editor or Gson escapes
            // before the callback runs.
            PIMSLogger.e("$e")
            false
        }
        PIMSLogger.d("<-- result: $result")
        callback?.invoke(result)
    }

    /**
     * Read data into storage.
     * @param key key's well-known value.
     * @return data retrieved or null.
     */
    override fun read(key: String): Any? {
        PIMSLogger.v("key: $key")
        val result = try {
            // The value comes from the map of all entries, so an absent key yields null, and an
            // object saved through the JSON branch comes back as its JSON String, not as the
            // original type.
            when (val value = sharedPreferences.all[key]) {
                is Boolean, is Float, is Int, is Long, is String -> value
                else -> value
            }
        } catch (e: SecurityException) {
            PIMSLogger.e("$e")
            null
        }
        PIMSLogger.d("<-- result: ${result ?: null}")
        return result ?: null
    }

    /**
     * Update dara in store.
     * @param key key's well-known value.
     * @param data data expected to be updated.
     * @param callback action triggered with the operation's result.
     */
    override fun update(key: String, data: Any, callback: (Boolean) -> Unit) {
        PIMSLogger.v("key: $key, data: $data")
        val result = try {
            with(sharedPreferences.edit()) {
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
        PIMSLogger.d("<-- result: $result")
        callback.invoke(result)
    }

    override fun delete(key: String, callback: ((Boolean) -> Unit)?) {
        PIMSLogger.d("key: $key")
        try {
            // Removing an absent key still commits, so the callback gets the commit result, not
            // false, for a missing key.
            val result = sharedPreferences.edit().remove(key).commit()
            PIMSLogger.d("<-- result: $result")
            callback?.invoke(result)
        } catch (e: SecurityException) {
            PIMSLogger.e("$e")
            callback?.invoke(false)
        }
    }

    override fun initialize() {
        TODO("Not yet implemented")
    }

    override fun release() {
        TODO("Not yet implemented")
    }
}
