/*
 * Answers three existence questions about device calendar events through the calendar content
 * provider. Each method turns its argument into one query, reads a null cursor or an empty result
 * as absent, and closes the cursor through use. Rows flagged DELETED never count as present. A
 * null or unusable argument answers absent without any query.
 */
package com.peldeto.mym.dealer.data.repository.impl

import android.content.ContentResolver
import android.content.ContentUris
import android.provider.CalendarContract
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.dealer.domain.repository.CalendarRepository

/**
 * @desc Implementation of [CalendarRepository] over the calendar content provider. Reading needs
 * READ_CALENDAR: without it every lookup answers "not present".
 */
class CalendarRepositoryImpl(private val contentResolver: ContentResolver) : CalendarRepository {

    override fun isEventIdPresentInCalendar(calendarId: String?): Boolean {
        // A non-numeric or empty id, such as "abc", gives false without querying.
        val eventId = calendarId?.toLongOrNull() ?: return false
        return try {
            // Filters on _ID and on DELETED inside the query itself, so any first row means the
            // event is present.
            contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                arrayOf(CalendarContract.Events._ID),
                "${CalendarContract.Events._ID} = ? AND ${CalendarContract.Events.DELETED} = 0",
                arrayOf(eventId.toString()),
                null
            )?.use { cursor -> cursor.moveToFirst() } ?: false
        } catch (e: SecurityException) {
            MyMLogger.e(e, "isEventIdPresentInCalendar: ${e.message}")
            false
        }
    }

    override fun isEventPresentFromCursor(calendarId: String?): Boolean {
        val eventId = calendarId?.toLongOrNull() ?: return false
        return try {
            // Here the id goes into the URI, and DELETED is read in code from column 1 of the
            // projection.
            contentResolver.query(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
                arrayOf(CalendarContract.Events._ID, CalendarContract.Events.DELETED),
                null,
                null,
                null
            )?.use { cursor ->
                // A row still flagged as deleted waits for the sync adapter and no longer counts.
                cursor.moveToFirst() && cursor.getInt(1) == 0
            } ?: false
        } catch (e: SecurityException) {
            MyMLogger.e(e, "isEventPresentFromCursor: ${e.message}")
            false
        }
    }

    override fun isAppointmentIdPresentInEventDescription(appointmentId: String?): Pair<Boolean, Long> {
        // -1 stands for no event id in every negative result.
        if (appointmentId.isNullOrEmpty()) return Pair(false, -1L)
        return try {
            // Matches the whole description exactly, so an appointment id inside longer text is
            // not found; when several events match, the first row's _ID is returned.
            contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                arrayOf(CalendarContract.Events._ID),
                "${CalendarContract.Events.DESCRIPTION} = ? AND ${CalendarContract.Events.DELETED} = 0",
                arrayOf(appointmentId),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) Pair(true, cursor.getLong(0)) else null
            } ?: Pair(false, -1L)
        } catch (e: SecurityException) {
            MyMLogger.e(e, "isAppointmentIdPresentInEventDescription: ${e.message}")
            Pair(false, -1L)
        }
    }
}
