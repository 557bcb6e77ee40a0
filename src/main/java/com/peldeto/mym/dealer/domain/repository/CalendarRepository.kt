package com.peldeto.mym.dealer.domain.repository

/**
 * Looks up the events of the phone calendar that appointments were added to.
 */
interface CalendarRepository {

    /**
     * True when the event with this id still exists and is not deleted. A null or non-numeric id
     * gives false.
     */
    fun isEventIdPresentInCalendar(calendarId: String?): Boolean

    /**
     * True when the event row of this id can be read back from the calendar provider.
     */
    fun isEventPresentFromCursor(calendarId: String?): Boolean

    /**
     * Searches the events whose description is the appointment id, as written when the
     * appointment was added to the calendar. Returns (true, event id) for the first one found,
     * otherwise (false, -1).
     */
    fun isAppointmentIdPresentInEventDescription(appointmentId: String?): Pair<Boolean, Long>
}
