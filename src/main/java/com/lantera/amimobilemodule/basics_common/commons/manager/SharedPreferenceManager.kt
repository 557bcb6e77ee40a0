package com.lantera.amimobilemodule.basics_common.commons.manager

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * Helper class for managing App shared preferences
 */
object SharedPreferenceManager {

    /**
     * Prefix added to the preferences file name.
     */
    @SuppressLint("NonPublicNonStaticFieldName")
    @JvmSynthetic
    internal var _PREFERENCE_PREFIX: String = ""

    private const val PREFERENCES_NAME = "internal_pref_mode_private"
    private const val PREFERENCES_NAME_COMMON = PREFERENCES_NAME + "_COMMON"


    /**
     * Returns the App own [SharedPreferences] instance
     * @return [SharedPreferences]
     */
    fun get(context: Context): SharedPreferences {
        // The prefix is read on every call, so changing it switches later calls to another file;
        // prefix "a_" gives "a_internal_pref_mode_private".
        return context.getSharedPreferences(_PREFERENCE_PREFIX + PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Returns the common [SharedPreferences] instance, not affected by the prefix
     * @return [SharedPreferences]
     */
    fun getCommon(context: Context): SharedPreferences {
        // Ignores the prefix, so all prefixes share this one file.
        return context.getSharedPreferences(PREFERENCES_NAME_COMMON, Context.MODE_PRIVATE)
    }

}
