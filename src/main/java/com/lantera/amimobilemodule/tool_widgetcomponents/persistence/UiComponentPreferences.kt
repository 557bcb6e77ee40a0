/*
 * Keeps the weather and time display switches in shared preferences, both defaulting to true. Each
 * one is mirrored in a MutableStateFlow so observers see changes made through the setters.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.persistence

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import kotlinx.coroutines.flow.MutableStateFlow

class UiComponentPreferences(context: Context) {

    private val preferences: SharedPreferences by lazy {
        SharedPreferenceManager.get(context)
    }

    /**
     * Seeded from the stored values at construction; the getters have no backing field and only
     * touch the lazy preferences above. Writes made outside these setters never reach the flows.
     */
    val weatherFlow = MutableStateFlow(weatherCondition)
    val timeFlow = MutableStateFlow(timeCondition)

    var weatherCondition: Boolean
        get() = preferences.getBoolean(WEATHER, true)
        set(enabled) {
            preferences.edit { putBoolean(WEATHER, enabled) }
            // tryEmit always succeeds on a MutableStateFlow, and an equal value emits nothing new.
            weatherFlow.tryEmit(enabled)
        }

    var timeCondition: Boolean
        get() = preferences.getBoolean(TIME, true)
        set(enabled) {
            preferences.edit { putBoolean(TIME, enabled) }
            timeFlow.tryEmit(enabled)
        }

    companion object {
        const val WEATHER = "weather"
        const val TIME = "time"
    }
}
