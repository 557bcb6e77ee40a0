package com.lantera.amimobilemodule.feature_calendar.persistence

import android.content.Context
import androidx.core.content.edit

import com.lantera.amimobilemodule.basics_common.commons.extensions.sharedpreference.getBooleanFlow
import com.lantera.amimobilemodule.basics_common.commons.extensions.sharedpreference.getStringFlow
import com.lantera.amimobilemodule.basics_common.commons.manager.SharedPreferenceManager
import com.lantera.amimobilemodule.feature_calendar.utils.CalendarUtils
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import org.koin.java.KoinJavaComponent.inject

/**
 * commit true writes synchronously with commit(); false queues the write with apply().
 */
class CalendarPreferences(context: Context, private val commit: Boolean = false) {
    /**
     * Lazy, so SharedPreferenceManager is first reached when a preference is read or written.
     */
    private val preferences by lazy { SharedPreferenceManager.get(context) }
    private val calendarUtils: CalendarUtils by inject(CalendarUtils::class.java)

    /**
     * Method to check the status of calendar feature enabled/disabled.
     *
     * @return [Flow] emitting whether calendar is enabled or disabled.
     */
    fun isCalendarNotificationEnabledFlow() =
        preferences.getBooleanFlow(PREFERENCES_CALENDAR_IS_ENABLED, CALENDAR_IS_ENABLED_DEFAULT_VALUE)

    /**
     * Reads once instead of observing; unset means enabled.
     */
    fun isCalendarNotificationEnabled(): Boolean =
        preferences.getBoolean(PREFERENCES_CALENDAR_IS_ENABLED, CALENDAR_IS_ENABLED_DEFAULT_VALUE)

    /**
     * Method to enabled/disable calendar feature.
     *
     * @isEnabled enabled or not.
     */
    fun setCalendarNotificationEnabled(isEnabled: Boolean) {
        preferences.edit(commit) {
            putBoolean(PREFERENCES_CALENDAR_IS_ENABLED, isEnabled)
        }
    }

    /**
     * Method to set preferred calender navigation app.
     *
     * @externalApp the preferred app, or null for none.
     */
    fun setCalenderNavigationApp(externalApp: ExternalApp?) {
        preferences.edit(commit) {
            // A null app stores no package, which reads back as null.
            putString(PREFERENCES_CALENDAR_NAVIGATION_APP, externalApp?.getPackageName())
        }
    }

    /**
     * Method to get preferred calender navigation app.
     * A stored package that is no longer among the available apps is cleared.
     *
     * @return preferred navigation app [ExternalApp] or null.
     */
    val calendarNavigationAppFlow: Flow<ExternalApp?>
        get() = combine(
            calendarUtils.getCalendarAvailableNavigationApps(),
            preferences.getStringFlow(PREFERENCES_CALENDAR_NAVIGATION_APP, null)
        ) { availableApps, preferredNavigationAppPackageName ->
            val app = availableApps.find {
                it.getPackageName() == preferredNavigationAppPackageName
            }
            // Runs on each emission of either flow. The stored value is read again so that removal
            // happens only when a package is actually stored, which avoids an edit on every
            // emission with nothing saved.
            if (app == null && preferences.getString(PREFERENCES_CALENDAR_NAVIGATION_APP, null) != null) preferences.edit(commit) {
                remove(PREFERENCES_CALENDAR_NAVIGATION_APP)
            }
            app
        }


    companion object {
        /**
         * Notifications count as enabled until set otherwise.
         */
        private const val CALENDAR_IS_ENABLED_DEFAULT_VALUE = true
        private const val PREFERENCES_CALENDAR_IS_ENABLED = "preferences_calendar_is_enabled"
        private const val PREFERENCES_CALENDAR_NAVIGATION_APP = "preferences_calendar_navigation_app"
    }

}
