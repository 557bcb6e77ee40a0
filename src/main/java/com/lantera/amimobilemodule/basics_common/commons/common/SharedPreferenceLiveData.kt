/*
 * Exposes one SharedPreferences key as LiveData. Subclasses supply the typed read with a default.
 * The value is reloaded when the LiveData becomes active and after each change to that key while
 * it stays active.
 */
package com.lantera.amimobilemodule.basics_common.commons.common

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

abstract class SharedPreferenceLiveData<T>(
    val preferences: SharedPreferences,
    private val _key: String,
    private val _defaultValue: T,
) : LiveData<T>() {
    // key may be null when the preferences are cleared
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == null || key == _key) {
            value = getValueFromPreferences(_key, _defaultValue)
        }
    }

    override fun onActive() {
        super.onActive()
        // Reads before registering, so new observers get the current value even if the key never
        // changes.
        value = getValueFromPreferences(_key, _defaultValue)
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }

    abstract fun getValueFromPreferences(key: String, defaultValue: T): T
}
