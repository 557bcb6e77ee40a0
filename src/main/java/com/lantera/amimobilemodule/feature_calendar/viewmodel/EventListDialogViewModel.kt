/*
 * Shows the repository's upcoming events in a dialog, wrapping each in an EventListModelView whose
 * expanded flag comes from a map keyed by event id. toggleExpanded flips the flag on the shown row
 * and records it in that map, so rows keep their state when the flow emits a new list.
 */
package com.lantera.amimobilemodule.feature_calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lantera.amimobilemodule.feature_calendar.repository.CalendarRepository
import com.lantera.amimobilemodule.feature_calendar.view.modelview.EventListModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent.inject

class EventListDialogViewModel : ViewModel() {

    private val repository: CalendarRepository by inject(CalendarRepository::class.java)
    /**
     * This map is read only when nextEventsFlow emits, so it outlives each list; an id not yet in
     * it starts collapsed.
     */
    private val expandedMap = mutableMapOf<Long, Boolean>()
    val nextEvents: LiveData<List<EventListModelView>> =
        repository.nextEventsFlow
            .map { events ->
                events.map { event ->
                    EventListModelView(
                        event = event,
                        isExpanded = expandedMap[event.id] ?: false
                    )
                }
            }.asLiveData(viewModelScope.coroutineContext)

    val calendarNavigationAppFlow: Flow<ExternalApp?>
        get() = repository.getCalendarNavigationAppFlow()

    fun toggleExpanded(eventListModelView: EventListModelView) {
        // The passed row is changed in place, so the current list shows the new state without
        // waiting for an emission.
        eventListModelView.isExpanded = !eventListModelView.isExpanded
        expandedMap[eventListModelView.event.id] = eventListModelView.isExpanded
    }
}
