/*
 * Models a calendar event whose start and end are epoch milliseconds, with its reminder time
 * computed up front.
 */
package com.lantera.amimobilemodule.feature_calendar.model

import org.joda.time.DateTime

/**
 * startWithReminder is set once when the event is built: a start of 10:00 with reminderMinutes 15
 * gives 09:45.
 */
data class Event(
    val id: Long,
    val title: String?,
    val description: String?,
    val start: Long,
    val end: Long,
    val isAllDay: Boolean,
    val reminderMinutes: Int,
    val actions: List<EventAction>
) {
    /**
     * Start time minus the reminder offset, in milliseconds.
     */
    val startWithReminder: Long = DateTime(start).minusMinutes(reminderMinutes).millis
}
