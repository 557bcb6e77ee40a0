package com.lantera.amimobilemodule.basics_common.commons.utils

import android.content.Context
import com.lantera.amimobilemodule.basics_common.commons.extensions.getPackageInfoCompat
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import timber.log.Timber

object VersionUtils {

    private const val KEY_SAVED_VERSION_NAME = "saved_version_name"

    /**
     * Checks if the current version name is higher than a previous one, comparing the dot-separated parts in order.
     *
     * @param prevVersion previous version name in string format, ex: 1.0.1
     * @param currVersion current version name in string format, ex: 1.0.1
     * @return true if there is no previous version or current version is higher than previous version, false otherwise.
     */
    fun isVersionHigher(prevVersion: String?, currVersion: String): Boolean {
        // With nothing saved yet (first run), any current version counts as an upgrade.
        if (prevVersion == null) {
            return true
        }
        val previousParts = prevVersion.split(".")
        val currentParts = currVersion.split(".")
        // zip stops at the shorter list, so extra parts are settled after the loop. Numeric parts
        // compare as numbers: "1.10" vs "1.9" gives 10 > 9, so it is higher.
        currentParts.zip(previousParts) { currentPart, previousPart ->
            val currentNumber = currentPart.toIntOrNull()
            val previousNumber = previousPart.toIntOrNull()
            val comparison = if (currentNumber != null && previousNumber != null) {
                currentNumber.compareTo(previousNumber)
            } else {
                // If either part is not a number, the parts compare as text, so "10a" is lower
                // than "9".
                currentPart.compareTo(previousPart)
            }
            if (comparison != 0) {
                return comparison > 0
            }
        }
        // Same leading parts: higher only if the current version has more parts
        return currentParts.size > previousParts.size
    }

    /**
     * Execute methods when the app version is higher than the saved one.
     *
     * @param context app context
     * @param updateSaved true to save current app version name to shared pref, false otherwise
     * @param otherFn list of methods to execute
     * @param fn lambda method
     */
    fun executeAtVersionUpdate(context: Context, updateSaved: Boolean = true, vararg otherFn: () -> Unit, fn: (() -> Unit)? = null) {
        val sharedPref = SharedPreferenceManager.getCommon(context)
        val savedVersionName = sharedPref.getString(KEY_SAVED_VERSION_NAME, null)
        try {
            val currentVersionName = context.packageManager.getPackageInfoCompat(context.packageName, 0).versionName!!
            val isUpgrade: Boolean = isVersionHigher(savedVersionName, currentVersionName)
            if (isUpgrade) {
                // All otherFn callbacks run in order before fn.
                otherFn.forEach { e -> e() }
                fn?.invoke()
            }
            // The saved version is written even when there was no upgrade. With updateSaved false,
            // the callbacks run again on every call until something saves.
            if (updateSaved) {
                val editor = sharedPref.edit()
                editor.putString(KEY_SAVED_VERSION_NAME, currentVersionName)
                editor.apply()
            }
        } catch (e: Throwable) {
            Timber.d(e)
        }
    }

}
