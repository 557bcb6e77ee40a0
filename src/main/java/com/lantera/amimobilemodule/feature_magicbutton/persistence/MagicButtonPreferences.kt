package com.lantera.amimobilemodule.feature_magicbutton.persistence

import android.content.Context
import android.content.SharedPreferences

import com.lantera.amimobilemodule.basics_common.commons.extensions.sharedpreference.getBooleanFlow
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager

import kotlinx.coroutines.flow.Flow

/**
 * Allows saving key / values relative to the magic button
 */
class MagicButtonPreferences(context: Context) {

    /**
     * These strings are the stored keys, so renaming one makes previously saved values unreadable.
     */
    companion object {
        /**
         * ## MAGIC_BUTTON_ALREADY_COMPLETED
         *
         * Used as a key in [SharedPreferences] storage.
         */
        const val MAGIC_BUTTON_ALREADY_COMPLETED = "magic_button_already_completed"

        /**
         * ## MAGIC_BUTTON_HOME_CONNECTED_TUTORIAL_SEEN
         *
         * Used as a key in [SharedPreferences] storage.
         */
        const val MAGIC_BUTTON_HOME_CONNECTED_TUTORIAL_SEEN =
            "magic_button_home_connected_tutorial_seen"

        /**
         * ## MAGIC_BUTTON_HOME_DISCONNECTED_TUTORIAL_SEEN
         *
         * Used as a key in [SharedPreferences] storage.
         */
        const val MAGIC_BUTTON_HOME_DISCONNECTED_TUTORIAL_SEEN =
            "magic_button_home_disconnected_tutorial_seen"

        /**
         * ## MAGIC_BUTTON_HOME_BATTERY_LOW_TUTORIAL_SEEN
         *
         * Used as a key in [SharedPreferences] storage.
         */
        const val MAGIC_BUTTON_HOME_BATTERY_LOW_TUTORIAL_SEEN =
            "magic_button_home_battery_low_tutorial_seen"
    }

    /**
     * Get or initialize the [SharedPreferences] linked to this module
     */
    private val preferences: SharedPreferences by lazy { SharedPreferenceManager.get(context) }

    /**
     * Allows to set the [MAGIC_BUTTON_ALREADY_COMPLETED] key value
     */
    fun setAlreadyStepsCompleted(allCompleted: Boolean) {
        with(preferences.edit()) {
            putBoolean(MAGIC_BUTTON_ALREADY_COMPLETED, allCompleted)
            // apply() writes in the background, unlike the tutorial setters below, which use
            // commit().
            apply()
        }
    }

    /**
     * Allows to get the [MAGIC_BUTTON_ALREADY_COMPLETED] key value
     */
    fun isAlreadyStepsCompleted(): Boolean = with(preferences) {
        // False until the flag has been saved at least once.
        getBoolean(MAGIC_BUTTON_ALREADY_COMPLETED, false)
    }

    /**
     * Allows to get the [MAGIC_BUTTON_HOME_CONNECTED_TUTORIAL_SEEN] key value.
     * Be careful, this function return a Flow!
     */
    fun isHomeConnectedTutorialSeenFlow(): Flow<Boolean> = with(preferences) {
        // Emits false while the key has never been written.
        getBooleanFlow(MAGIC_BUTTON_HOME_CONNECTED_TUTORIAL_SEEN, false)
    }

    /**
     * Sets the [MAGIC_BUTTON_HOME_CONNECTED_TUTORIAL_SEEN] key.
     *
     * This key is used to notify when the Step 1 (connected version) of the home magic steps
     * has already seen.
     */
    fun setHomeConnectedTutorialSeen() {
        with(preferences.edit()) {
            putBoolean(MAGIC_BUTTON_HOME_CONNECTED_TUTORIAL_SEEN, true)
            // commit() writes synchronously on the calling thread, and its success result is
            // ignored. The flag can only be set to true here, and nothing in this class resets it.
            commit()
        }
    }

    /**
     * Allows to get the [MAGIC_BUTTON_HOME_DISCONNECTED_TUTORIAL_SEEN] key value.
     * Be careful, this function return a Flow!
     */
    fun isHomeDisconnectedTutorialSeenFlow(): Flow<Boolean> = with(preferences) {
        getBooleanFlow(MAGIC_BUTTON_HOME_DISCONNECTED_TUTORIAL_SEEN, false)
    }

    /**
     * Sets the [MAGIC_BUTTON_HOME_DISCONNECTED_TUTORIAL_SEEN] key.
     *
     * This key is used to notify when the Step 1 (disconnected version) of the home magic steps
     * has already seen.
     */
    fun setHomeDisconnectedTutorialSeen() {
        with(preferences.edit()) {
            putBoolean(MAGIC_BUTTON_HOME_DISCONNECTED_TUTORIAL_SEEN, true)
            // Same synchronous write as the connected variant; this flag also only ever becomes
            // true here.
            commit()
        }
    }

    /**
     * Allows to get the [MAGIC_BUTTON_HOME_BATTERY_LOW_TUTORIAL_SEEN] key value.
     * Be careful, this function return a Flow!
     */
    fun isHomeBatteryLowTutorialSeenFlow(): Flow<Boolean> = with(preferences) {
        getBooleanFlow(MAGIC_BUTTON_HOME_BATTERY_LOW_TUTORIAL_SEEN, false)
    }

    /**
     * Allows to get the [MAGIC_BUTTON_HOME_BATTERY_LOW_TUTORIAL_SEEN] key value.
     */
    fun isHomeBatteryLowTutorialSeen(): Boolean {
        return with(preferences) {
            // One-shot read of the same key that isHomeBatteryLowTutorialSeenFlow observes.
            getBoolean(MAGIC_BUTTON_HOME_BATTERY_LOW_TUTORIAL_SEEN, false)
        }
    }

    /**
     * Sets the [MAGIC_BUTTON_HOME_BATTERY_LOW_TUTORIAL_SEEN] key.
     *
     * This key is used to notify when the Step 1 (battery low version) of the home magic steps
     * has already seen.
     *
     * @param seen The state that we want to set to the
     * [MAGIC_BUTTON_HOME_BATTERY_LOW_TUTORIAL_SEEN] key
     */
    fun setHomeBatteryLowTutorialSeen(seen: Boolean) {
        with(preferences.edit()) {
            putBoolean(MAGIC_BUTTON_HOME_BATTERY_LOW_TUTORIAL_SEEN, seen)
            // Unlike the other tutorial keys, this one can also be reset to false through the seen
            // parameter.
            commit()
        }
    }
}
