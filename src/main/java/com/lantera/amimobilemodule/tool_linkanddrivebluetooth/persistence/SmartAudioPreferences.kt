/*
 * Persists one boolean recording whether the smart audio onboarding steps are all completed, in
 * the shared preferences returned by SharedPreferenceManager. Those preferences are fetched lazily
 * on first access. Writes go through the KTX edit block, which applies asynchronously by default,
 * and reads return false when nothing was stored.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.persistence

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager

/**
 * Preferences Class to manage the data
 */
class SmartAudioPreferences(context: Context){
    private val preferences: SharedPreferences by lazy{ SharedPreferenceManager.get(context)
    }

    /**
     * Fun to store the info setAlreadyStepsCompleted
     */
    fun setAlreadyStepsCompleted(allCompleted: Boolean) {
        preferences.edit {
            putBoolean(SMART_AUDIO_ONBOARDING_ALREADY_COMPLETED, allCompleted)
        }
    }

    /**
     * Fun to get the flag setAlreadyStepsCompleted
     */
    fun isAlreadyStepsCompleted(): Boolean {
        return preferences.getBoolean(SMART_AUDIO_ONBOARDING_ALREADY_COMPLETED,false)
    }

    companion object{
        const val SMART_AUDIO_ONBOARDING_ALREADY_COMPLETED = "smart_audio_onboarding_already_completed"
    }
}
