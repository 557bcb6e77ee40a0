/*
 * Persists vehicle-module state in the SharedPreferences returned by SharedPreferenceManager.get.
 * A map of names to Long values, a JSONObject configuration and an ExternalAppBundle are turned
 * into JSON strings by one lazily built Moshi and stored under the companion keys. Flags and the
 * disclaimer time are stored as primitives. Getters need no prior setter call and fall back to
 * null or false.
 */
package com.lantera.amimobilemodule.persistence

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.model.app.ExternalAppBundle
import com.lantera.amimobilemodule.repository.utils.JSONObjectAdapter
import org.json.JSONObject

/**
 * Class handling data persistence on device.
 */
class VehiclePreferences(context: Context) {

    /**
     * Resolved on first access, so constructing the object does not touch storage.
     */
    private val preferences: SharedPreferences by lazy { SharedPreferenceManager.get(context) }

    /**
     * JSONObjectAdapter is consulted before the reflective Kotlin factory, which addLast keeps at
     * the end so explicit adapters win for their types.
     */
    private val moshi by lazy {
        Moshi.Builder()
                .add(JSONObjectAdapter)
                .addLast(KotlinJsonAdapterFactory())
                .build()
    }

    fun getTimestamp(): Map<String, Long>? {
        return try {
            // javaObjectType gives the boxed Long type that map values need; any Throwable from
            // reading or parsing is swallowed and the method returns null.
            val adapter = moshi.adapter<Map<String, Long>>(Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType))
            adapter.fromJson(preferences.getString(TIMESTAMP, "")!!)
        } catch (e: Throwable) {
            null
        }
    }

    fun setTimestamp(timestamp: Map<String, Long>?) {
        val editor = preferences.edit()

        // A null map gives a null string, and putString with null removes the key, so
        // setTimestamp(null) clears the entry; the other JSON setters follow the same rule.
        val stringTimestamp = timestamp?.let {
            val adapter = moshi.adapter<Map<String, Long>>(Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType))
            adapter.toJson(it)
        }

        editor.putString(TIMESTAMP, stringTimestamp)
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate read already sees the change.
        editor.apply()
    }

    fun getConfiguration(): JSONObject? {
        return try {
            val adapter = moshi.adapter(JSONObject::class.java)
            adapter.fromJson(preferences.getString(CONFIGURATION, "")!!)
        } catch (e: Throwable) {
            null
        }
    }

    fun setConfiguration(configuration: JSONObject?) {
        val editor = preferences.edit()

        val stringConfiguration = configuration?.let {
            val adapter = moshi.adapter(JSONObject::class.java)
            adapter.toJson(it)
        }

        editor.putString(CONFIGURATION, stringConfiguration)
        editor.apply()
    }

    fun getExternalAppBundle(): ExternalAppBundle? {
        return try {
            val adapter = moshi.adapter(ExternalAppBundle::class.java)
            adapter.fromJson(preferences.getString(APPS, "")!!)
        } catch (e: Throwable) {
            null
        }
    }

    fun setExternalAppBundle(externalAppBundle: ExternalAppBundle?) {
        val editor = preferences.edit()

        val stringApps = externalAppBundle?.let {
            val adapter = moshi.adapter(ExternalAppBundle::class.java)
            adapter.toJson(it)
        }

        editor.putString(APPS, stringApps)
        editor.apply()
    }

    fun setDisclaimerTimestamp(timestamp: Long) {
        preferences.edit().putLong(DISCLAIMER_TIMESTAMP, timestamp).apply()
    }

    fun getDisclaimerTimestamp(): Long? {
        // -1 marks an unset value: any stored negative reads as null, while 0 or a positive value
        // such as 42 is returned unchanged.
        val value = preferences.getLong(DISCLAIMER_TIMESTAMP, -1L)
        return if (value >= 0) {
            value
        } else {
            null
        }
    }

    fun setAlreadyInHomeWarningFlag(flag: Boolean) {
        preferences.edit().putBoolean(ALREADY_IN_HOME_WARNING_FLAG, flag).apply()
    }

    fun isAlreadyInHomeWarningFlag(): Boolean {
        return preferences.getBoolean(ALREADY_IN_HOME_WARNING_FLAG, false)
    }

    fun setHardwareDisclaimerSeen() {
        // commit = true writes synchronously on the calling thread, unlike the apply used
        // elsewhere; nothing here sets the flag back to false.
        preferences.edit(commit = true) { putBoolean(HARDWARE_DISCLAIMER_SEEN, true) }
    }

    fun isHardwareDisclaimerSeen(): Boolean {
        return preferences.getBoolean(HARDWARE_DISCLAIMER_SEEN, false)
    }

    fun setCondition(condition: Condition, value: Boolean) {
        val editor = preferences.edit()

        editor.putBoolean(condition.key, value)
        editor.apply()
    }

    /**
     * After removal getCondition returns its false default until setCondition stores a value
     * again.
     */
    fun clearCondition(condition: Condition) {
        val editor = preferences.edit()

        editor.remove(condition.key)
        editor.apply()
    }

    fun getCondition(condition: Condition): Boolean {
        return preferences.getBoolean(condition.key, false)
    }

    companion object {

        /**
         * Changing a key value leaves data already saved under the old key unread.
         */
        const val TIMESTAMP = "timestamp"
        const val APPS = "apps"
        const val CONFIGURATION = "configuration"
        const val DISCLAIMER_TIMESTAMP = "disclaimer_timestamp"
        const val ALREADY_IN_HOME_WARNING_FLAG = "already_in_home_warning_flag"
        const val HARDWARE_DISCLAIMER_SEEN = "link_and_drive_hardware_disclaimer_seen"
    }
}
