/*
 * One occurrence of a calendar event, tied to its parent by eventId, with begin and end times and
 * display details.
 */
package com.lantera.amimobilemodule.feature_calendar.repository.model

data class Instance(
    val id: Long,
    val eventId: Long,
    val begin: Long,
    val end: Long,
    val title: String?,
    val description: String?,
    val location: String?,
    val allDay: Boolean
)
