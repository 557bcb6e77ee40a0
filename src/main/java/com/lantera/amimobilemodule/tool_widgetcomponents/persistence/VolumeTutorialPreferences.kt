/*
 * Records whether the music player volume tutorial is completed, as a boolean in the shared
 * preferences from SharedPreferenceManager.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.persistence

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager

internal class VolumeTutorialPreferences(
    context: Context
) {
    private val preferences: SharedPreferences by lazy {
        SharedPreferenceManager.get(context)
    }

    /**
     * Stays false until something is stored.
     */
    val musicPlayerVolumeTutorialCompleted: Boolean
        get() = preferences.getBoolean(
            MUSIC_PLAYER_TUTORIAL,
            false
        )

    /**
     * The no-argument call marks the tutorial completed; passing false marks it as not done again.
     */
    fun setMusicPlayerVolumeTutorialCompleted(completed: Boolean = true) {
        preferences.edit { putBoolean(MUSIC_PLAYER_TUTORIAL, completed) }
    }

    companion object {
        const val MUSIC_PLAYER_TUTORIAL = "music_player_tutorial"
    }
}
