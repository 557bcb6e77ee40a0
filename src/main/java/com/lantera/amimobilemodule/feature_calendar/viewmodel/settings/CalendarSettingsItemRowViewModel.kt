/*
 * Exposes the stored calendar navigation app to a settings row, reading it from a repository that
 * Koin injects lazily.
 */
package com.lantera.amimobilemodule.feature_calendar.viewmodel.settings

import androidx.lifecycle.ViewModel

import com.lantera.amimobilemodule.feature_calendar.repository.CalendarRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp

import kotlinx.coroutines.flow.Flow

import org.koin.java.KoinJavaComponent.inject

class CalendarSettingsItemRowViewModel : ViewModel() {

    private val repository: CalendarRepository by inject(clazz = CalendarRepository::class.java)

    /**
     * The getter asks the repository for the flow again on each read, and this class keeps no copy
     * of it.
     */
    val calendarNavigationAppFlow: Flow<ExternalApp?>
        get() = repository.getCalendarNavigationAppFlow()
}
