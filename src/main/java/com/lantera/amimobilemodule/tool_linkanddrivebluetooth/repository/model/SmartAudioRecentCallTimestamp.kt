/*
 * Turns a fixed-width 15-character call time into a Joda DateTime and formats it relative to now
 * for a recent-calls list: from() slices the string, construction builds the DateTime once, and
 * toString() picks the format.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import java.util.Calendar
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import kotlin.math.abs

data class SmartAudioRecentCallTimestamp(
    val year: String,
    val month: String,
    val day: String,
    val hour: String,
    val minute: String,
    val milliSecond: String
) {
    private val dateTime: DateTime = Calendar.getInstance().apply {
        set(year.toInt(), month.toInt() - 1, day.toInt(), hour.toInt(), minute.toInt(), milliSecond.toInt())
    }.let {
        DateTime(it)
    }

    override fun toString(): String {
        val today = LocalDate()
        // Order matters: today and yesterday are tested before the seven-day weekday rule, which
        // would match them too, and comparing the year as well keeps the same day-of-year in
        // another year from matching.
        return when {
            (dateTime.dayOfYear == today.dayOfYear && dateTime.year == today.year) -> dateTime.toString("HH:mm")
            (dateTime.dayOfYear == today.minusDays(1).dayOfYear && dateTime.year == today.minusDays(1).year) -> LabelManager.getLabel("PP_17")
            (abs(Days.daysBetween(DateTime(), dateTime).days) <= 7) -> dateTime.toString("EEEE")
            else -> dateTime.toString("dd/MM/yy")
        }
    }

    companion object {
        fun from(string: String): SmartAudioRecentCallTimestamp? {
            // Only the length is checked: the character at index 8 is skipped, and a non-digit
            // part throws when the constructor builds the DateTime.
            if (string.length != 15) return null

            val year = string.substring(0, 4)
            val month = string.substring(4, 6)
            val day = string.substring(6, 8)
            val hour = string.substring(9, 11)
            val minute = string.substring(11,13)
            val milliSecond = string.substring(13,15)
            return SmartAudioRecentCallTimestamp(year, month, day, hour, minute, milliSecond)
        }
    }
}
