/*
 * Exposes SharedPreferences values as LiveData or Flow. Each typed getter builds an anonymous
 * SharedPreferenceLiveData whose getValueFromPreferences reads one key with the matching typed
 * getter. Each Flow variant wraps that LiveData with asFlow. getFlow lets the caller supply the
 * read itself as a lambda run on the preferences object.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions.sharedpreference

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.lantera.amimobilemodule.basics_common.commons.common.SharedPreferenceLiveData
import kotlinx.coroutines.flow.Flow

fun SharedPreferences.getBooleanLiveData(key: String, defaultValue: Boolean = false): LiveData<Boolean> {
    return object : SharedPreferenceLiveData<Boolean>(this, key, defaultValue) {
        override fun getValueFromPreferences(key: String, fallback: Boolean): Boolean {
            // Reads with the captured defaultValue, so a missing key yields that default, false
            // when none was passed. A value stored under the key with another type makes
            // getBoolean throw ClassCastException.
            return preferences.getBoolean(key, defaultValue)
        }
    }
}

fun SharedPreferences.getStringLiveData(key: String, defaultValue: String? = null):
        LiveData<String?> {
    return object : SharedPreferenceLiveData<String?>(this, key, defaultValue) {
        override fun getValueFromPreferences(key: String, fallback: String?): String? {
            // With no default passed and no string stored, the result is null.
            return preferences.getString(key, defaultValue)
        }
    }
}

fun SharedPreferences.getIntLiveData(key: String, defaultValue: Int = 0): LiveData<Int> {
    return object : SharedPreferenceLiveData<Int>(this, key, defaultValue) {
        override fun getValueFromPreferences(key: String, fallback: Int): Int {
            return preferences.getInt(key, defaultValue)
        }
    }
}

fun SharedPreferences.getFloatLiveData(key: String, defaultValue: Float = 0f): LiveData<Float> {
    return object : SharedPreferenceLiveData<Float>(this, key, defaultValue) {
        override fun getValueFromPreferences(key: String, fallback: Float): Float {
            return preferences.getFloat(key, defaultValue)
        }
    }
}

fun SharedPreferences.getLongLiveData(key: String, defaultValue: Long = 0L): LiveData<Long> {
    return object : SharedPreferenceLiveData<Long>(this, key, defaultValue) {
        override fun getValueFromPreferences(key: String, fallback: Long): Long {
            return preferences.getLong(key, defaultValue)
        }
    }
}

fun SharedPreferences.getBooleanFlow(key: String, defaultValue: Boolean = false): Flow<Boolean> {
    // asFlow observes the LiveData only while the flow is being collected and stops observing when
    // collection ends.
    return getBooleanLiveData(key, defaultValue).asFlow()
}

fun SharedPreferences.getStringFlow(key: String, defaultValue: String? = null):
        Flow<String?> {
    return getStringLiveData(key, defaultValue).asFlow()
}

fun SharedPreferences.getIntFlow(key: String, defaultValue: Int = 0): Flow<Int> {
    return getIntLiveData(key, defaultValue).asFlow()
}

fun SharedPreferences.getFloatFlow(key: String, defaultValue: Float = 0f): Flow<Float> {
    return getFloatLiveData(key, defaultValue).asFlow()
}

fun SharedPreferences.getLongFlow(key: String, defaultValue: Long = 0L): Flow<Long> {
    return getLongLiveData(key, defaultValue).asFlow()
}

/**
 * Generic form for types without a typed getter: map is called with the SharedPreferences as
 * receiver and the default as argument, and its result becomes the value.
 */
fun <T> SharedPreferences.getFlow(
    key: String,
    defaultValue: T,
    map: SharedPreferences.(T) -> T
): Flow<T> {
    return object : SharedPreferenceLiveData<T>(this, key, defaultValue) {
        override fun getValueFromPreferences(key: String, fallback: T): T {
            // this@getFlow names the extension receiver, so map runs against the preferences
            // passed in, not against the LiveData object.
            return this@getFlow.map(fallback)
        }
    }.asFlow()
}
