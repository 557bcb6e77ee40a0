/*
 * Pairs a reminder's lead time in minutes with its event and delivery method.
 */
package com.lantera.amimobilemodule.feature_calendar.repository.model

data class Reminder(
    val id: Long,
    val eventId: Long,
    val minutes: Int,
    val method: RawReminderMethod
)
