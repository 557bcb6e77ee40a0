/*
 * Reads and writes SharedPreferences entries by type: get casts a value from the all snapshot,
 * while put picks the typed editor call for primitives, strings and sets and stores anything else
 * as Gson JSON.
 */
package com.obreno.mmx.foundation.extensions

import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import java.time.ZonedDateTime

//region SharedPreferences

@Suppress("UNCHECKED_CAST")
inline fun <reified T> SharedPreferences.get(key: String): T? = try {
    // A missing key gives null; because T is reified, a stored value of another type throws
    // ClassCastException, which is not caught here.
    this.all[key] as T?
} catch (e: SecurityException) {
    PIMSLogger.e("$e")
    null
}

inline fun <reified T> SharedPreferences.put(key: String, value: T): Boolean {
    return try {
        val editor = edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            is Set<*> -> @Suppress("UNCHECKED_CAST") editor.putStringSet(key, value as Set<String>)
            else -> editor.putString(
                key,
                GsonBuilder()
                    .registerTypeAdapter(
                        ZonedDateTime::class.java,
                        ISOZonedDateTimeTypeAdapter()
                    )
                    .serializeNulls()
                    .create()
                    .toJson(value)
            )
        }
        // commit writes synchronously and returns whether it succeeded; a null value falls to the
        // Gson branch and is stored as the string null.
        editor.commit()
    } catch (e: SecurityException) {
        PIMSLogger.e("$e")
        false
    }
}
//endregion
