/*
 * Formats event times with Joda DateTime, pulls phone numbers out of free text, and exposes
 * navigation apps from an injected app manager minus a fixed exclusion list. The app manager is
 * resolved lazily through Koin.
 */
package com.lantera.amimobilemodule.feature_calendar.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.lantera.amimobilemodule.feature_calendar.model.Event
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.IAppManager
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.koin.java.KoinJavaComponent

class CalendarUtils {
    /**
     * Koin resolves this lazily, so IAppManager must be registered before
     * getCalendarAvailableNavigationApps first runs.
     */
    private val appManager: IAppManager by KoinJavaComponent.inject(IAppManager::class.java)

    fun getTimeString(event: Event): String {
        return when {
            // All-day events show a label instead of times; otherwise a 09:00 start and 10:30 end
            // give "09:00 - 10:30".
            event.isAllDay -> LabelManager.getLabel("CA_04")
            else -> DateTime(event.start).toString("HH:mm") + " - " + DateTime(event.end).toString("HH:mm")
        }
    }

    fun getDayString(event: Event): String {
        // Two-digit day of month, e.g. "05".
        return DateTime(event.start).toString("dd")
    }

    fun getShortMonthString(event: Event): String {
        return DateTime(event.start).toString("MMM")
    }

    fun getPhoneNumbersFromText(text: String): List<String> {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        // Numbers without a leading + are read using the device locale's country. Only matches
        // passing VALID leniency are kept, and Long.MAX_VALUE lifts the match-attempt cap.
        val phoneNumbers = phoneNumberUtil.findNumbers(text, Locale.getDefault().country, PhoneNumberUtil.Leniency.VALID, Long.MAX_VALUE)
        return phoneNumbers.map { it.rawString() }
    }

    fun getCurrentDateTime(): DateTime {
        return DateTime.now()
    }

    fun getCalendarAvailableNavigationApps(): Flow<List<ExternalApp>> {
        // Each new app list emitted is filtered again, so excluded packages never reach
        // collectors.
        return appManager.getExternalAppsFlow(ExternalApp.Type.NAVIGATION, true).map { apps ->
            apps.filter { FILTERED_NAVIGATION_PACKAGE_NAMES.contains(it.getPackageName()).not() }
        }
    }

    companion object {
        // Navigation apps hidden from the calendar's navigation choices
        private val FILTERED_NAVIGATION_PACKAGE_NAMES = listOf("com.sygic.aura")
    }
}
