/*
 * Builds a home-screen event summary that is recomputed on every system tick. With calendar
 * notifications off, it emits one empty model. With them on, each new event list restarts a tick
 * loop that picks an event running now or within its reminder window, and otherwise an all-day
 * event. Duplicates are dropped, and the result is shared lazily with a replay of one, so late
 * collectors get the last value.
 */
package com.lantera.amimobilemodule.feature_calendar.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.feature_calendar.model.Event
import com.lantera.amimobilemodule.feature_calendar.repository.CalendarRepository
import com.lantera.amimobilemodule.feature_calendar.utils.CalendarUtils
import com.lantera.amimobilemodule.feature_calendar.view.modelview.HomeEventModelView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import org.koin.java.KoinJavaComponent.inject

class HomeCalendarEventViewModel : ViewModel() {

    private val repository: CalendarRepository by inject(CalendarRepository::class.java)
    private val calendarUtils: CalendarUtils by inject(CalendarUtils::class.java)

    private val sharedHomeEvent: SharedFlow<HomeEventModelView> = flow {
        emitAll(
            repository.isCalendarNotificationEnabledFlow().flatMapLatest { isEnabled ->
                if (!isEnabled) {
                    // flatMapLatest cancels the inner event and tick pipeline when the setting
                    // turns off.
                    return@flatMapLatest flowOf(
                        HomeEventModelView(
                            event = null,
                            isMultiple = false
                        )
                    )
                }

                // transformLatest cancels the tick loop for the previous list, so the time check
                // only runs on current events.
                repository.nextEventsFlow.transformLatest { events ->
                    emitAll(
                        repository.getSystemTickFlow().map {
                            // An event with startWithReminder 09:50, start 10:00 and end 11:00
                            // counts as happening at 09:55 through the reminder clause, but not at
                            // 11:01.
                            val now = calendarUtils.getCurrentDateTime().millis
                            val happeningNow = mutableListOf<Event>()
                            val allDayEvents = mutableListOf<Event>()

                            events.forEach { event ->
                                if (event.isAllDay) {
                                    allDayEvents.add(event)
                                } else if ((event.start <= now && now <= event.end)
                                    || (event.startWithReminder <= now && now <= event.end)
                                ) {
                                    happeningNow.add(event)
                                }
                            }

                            // Prefer running (or reminder-window) events, otherwise fall back to all-day events
                            val selectedEvent = happeningNow.ifEmpty { allDayEvents }.firstOrNull()

                            // isMultiple counts every event in the list, not only running ones, so
                            // it can be true while event is null.
                            HomeEventModelView(
                                event = selectedEvent,
                                isMultiple = events.size > 1
                            )
                        }
                    )
                }
            }.distinctUntilChanged()
        )
    }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * Every caller gets the same shared flow, backed by one upstream collection.
     */
    fun getHomeEvent(): Flow<HomeEventModelView> = sharedHomeEvent
}
