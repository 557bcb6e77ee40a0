@file:JvmName("CalendarUtilsKt")

package com.base.utils

import android.content.Context
import androidx.core.util.Pair
import com.peldeto.mym.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date periods and comparisons for the trip filters, statistics and maintenance screens. Periods
 * run from the first millisecond of their first day to the last millisecond of their last day,
 * in the device time zone.
 */

private const val MILLIS_PER_DAY = 24L * 60 * 60 * 1000

/** Sets the calendar to 00:00:00.000 of its day. */
fun Calendar.resetToMidnight() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/** Sets the calendar to 23:59:59.999 of its day. */
fun Calendar.resetToBeforeMidnight() {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}

private fun period(start: Calendar, end: Calendar): Pair<Date, Date> {
    start.resetToMidnight()
    end.resetToBeforeMidnight()
    return Pair(start.time, end.time)
}

/** Today and the days days before it. getRangeDates(0) is today. */
fun getRangeDates(days: Int): Pair<Date, Date> {
    val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }
    return period(start, Calendar.getInstance())
}

/** The current week, from the first day of the week of the device locale. */
fun getCurrentWeek(): Pair<Date, Date> = getOtherWeek(Calendar.getInstance(), 0)

fun getCurrentMonth(): Pair<Date, Date> = getOtherMonth(Calendar.getInstance(), 0)

fun getCurrentYear(): Pair<Date, Date> = getOtherYear(Calendar.getInstance(), 0)

/** The day shift days away from the calendar's day (-1 the day before). */
fun getOtherDay(calendar: Calendar, shift: Int): Pair<Date, Date> {
    val start = (calendar.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, shift) }
    return period(start, start.clone() as Calendar)
}

/** The week shift weeks away from the calendar's week. */
fun getOtherWeek(calendar: Calendar, shift: Int): Pair<Date, Date> {
    val start = (calendar.clone() as Calendar).apply {
        add(Calendar.WEEK_OF_YEAR, shift)
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
    }
    val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 6) }
    return period(start, end)
}

/** The month shift months away from the calendar's month. */
fun getOtherMonth(calendar: Calendar, shift: Int): Pair<Date, Date> {
    val start = (calendar.clone() as Calendar).apply {
        set(Calendar.DAY_OF_MONTH, 1)
        add(Calendar.MONTH, shift)
    }
    val end = (start.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) }
    return period(start, end)
}

/** The year shift years away from the calendar's year. */
fun getOtherYear(calendar: Calendar, shift: Int): Pair<Date, Date> {
    val start = (calendar.clone() as Calendar).apply {
        set(Calendar.DAY_OF_YEAR, 1)
        add(Calendar.YEAR, shift)
    }
    val end = (start.clone() as Calendar).apply { set(Calendar.DAY_OF_YEAR, getActualMaximum(Calendar.DAY_OF_YEAR)) }
    return period(start, end)
}

/**
 * Whole calendar days from startDate to endDate (negative when endDate is earlier); the time of
 * day does not count.
 */
fun getDifferenceDays(startDate: Date, endDate: Date): Long {
    val start = Calendar.getInstance().apply { time = startDate; resetToMidnight() }
    val end = Calendar.getInstance().apply { time = endDate; resetToMidnight() }
    // Rounded so that a daylight saving change inside the period does not drop a day.
    return Math.round((end.timeInMillis - start.timeInMillis).toDouble() / MILLIS_PER_DAY)
}

fun getYear(date: Date): Int = Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)

/**
 * The calendar year of a date that may be missing (unlike Date.getYear, not counted from 1900);
 * a missing date gives 0, older than any real year.
 */
@JvmName("getYearOfNullable")
fun Date?.getYear(): Int = this?.let { getYear(it) } ?: 0

/** The day of the month, as text ("7"). */
fun getDayOfMonth(date: Date): String = Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_MONTH).toString()

private fun same(first: Date, second: Date, vararg fields: Int): Boolean {
    val a = Calendar.getInstance().apply { time = first }
    val b = Calendar.getInstance().apply { time = second }
    return fields.all { a.get(it) == b.get(it) }
}

fun isSameDay(first: Date, second: Date): Boolean = same(first, second, Calendar.YEAR, Calendar.DAY_OF_YEAR)

fun isSameDay(first: Calendar, second: Calendar): Boolean = isSameDay(first.time, second.time)

fun isSameHour(first: Date, second: Date): Boolean =
    same(first, second, Calendar.YEAR, Calendar.DAY_OF_YEAR, Calendar.HOUR_OF_DAY)

fun isSameMonth(first: Date, second: Date): Boolean = same(first, second, Calendar.YEAR, Calendar.MONTH)

fun isSameYear(first: Date, second: Date): Boolean = same(first, second, Calendar.YEAR)

/**
 * A duration split into whole months (of 30 days), days, hours, minutes and seconds.
 */
data class MonthsDaysHoursMinutesSeconds(
    val months: Long,
    val days: Long,
    val hours: Long,
    val minutes: Long,
    val seconds: Long
)

fun getMonthsDaysHoursMinutesSeconds(durationMillis: Long): MonthsDaysHoursMinutesSeconds {
    var rest = TimeUnit.MILLISECONDS.toSeconds(durationMillis)
    val months = rest / (30L * 24 * 3600)
    rest -= months * 30L * 24 * 3600
    val days = rest / (24L * 3600)
    rest -= days * 24L * 3600
    val hours = rest / 3600
    rest -= hours * 3600
    val minutes = rest / 60
    return MonthsDaysHoursMinutesSeconds(months, days, hours, minutes, rest - minutes * 60)
}

/** The same split as getMonthsDaysHoursMinutesSeconds: months, days, hours, minutes. */
fun getMonthsDaysHoursMinutesSecondsLegacy(durationMillis: Long): Array<Long> =
    getMonthsDaysHoursMinutesSeconds(durationMillis).let { arrayOf(it.months, it.days, it.hours, it.minutes) }

/** "14:05" from "2:05 PM"; a text in neither form is returned as it is. */
fun get24HoursFormat(time: String): String = try {
    SimpleDateFormat("HH:mm", Locale.US).format(SimpleDateFormat("h:mm a", Locale.US).parse(time)!!)
} catch (e: ParseException) {
    time
}

/** "2:05 PM" from "14:05"; a text not in HH:mm is returned as it is. */
fun String.get12HoursFormat(): String = try {
    SimpleDateFormat("h:mm a", Locale.US).format(SimpleDateFormat("HH:mm", Locale.US).parse(this)!!)
} catch (e: ParseException) {
    this
}

private val PERIOD_REGEX = Regex("^P(?:\\d+D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?$")

private fun periodParts(period: String): Triple<Int, Int, Int> {
    val match = PERIOD_REGEX.find(period.trim().uppercase(Locale.ROOT)) ?: return Triple(0, 0, 0)
    return Triple(
        match.groupValues[1].toIntOrNull() ?: 0,
        match.groupValues[2].toIntOrNull() ?: 0,
        match.groupValues[3].toIntOrNull() ?: 0
    )
}

/** The hours of an ISO 8601 duration ("PT2H30M" gives 2). */
fun getHoursFromPeriod(period: String): Int = periodParts(period).first

/** The minutes of an ISO 8601 duration ("PT2H30M" gives 30). */
fun getMinutesFromPeriod(period: String): Int = periodParts(period).second

/** An ISO 8601 duration in seconds ("PT2H30M" gives 9000). */
fun getTimeInSecondFromPeriod(period: String): Long =
    periodParts(period).let { (h, m, s) -> h * 3600L + m * 60L + s }

/** "02:30" from the ISO 8601 duration "PT2H30M". */
fun String.getTimeFromPeriod(): String =
    periodParts(this).let { (h, m, _) -> String.format(Locale.US, "%02d:%02d", h, m) }

/** The ISO 8601 duration "PT14H30M" from the time "14:30" (PT0H0M when not a time). */
fun String.getPeriodOfTimeFromString(): String {
    val parts = split(":")
    val hours = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 0
    val minutes = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
    return "PT${hours}H${minutes}M"
}

/** A date with its offset from GMT ("2023-05-04T10:15:00+02:00"), null when not in that form. */
fun String.parseDateWithGMTHours(): Date? =
    listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mmXXX").firstNotNullOfOrNull {
        try {
            SimpleDateFormat(it, Locale.US).parse(this)
        } catch (e: ParseException) {
            null
        }
    }

/** Whole hours from start to end, both read with format; 0 when either cannot be read. */
fun getDateDiffInHour(format: SimpleDateFormat, start: String, end: String): Long = try {
    TimeUnit.MILLISECONDS.toHours(format.parse(end)!!.time - format.parse(start)!!.time)
} catch (e: ParseException) {
    0L
}

fun Date.isYesterday(): Boolean = isSameDay(this, Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time)

/** A duration in seconds written with format, given hours then minutes ("%02d:%02d" gives "01:05"). */
fun formatElapsedTime(durationSeconds: Long, format: String): String =
    String.format(Locale.getDefault(), format, durationSeconds / 3600, (durationSeconds % 3600) / 60)

/**
 * How long ago createdTime (epoch seconds) was, in its largest unit: "5 min", "3 h" or "2 d"
 * with the short units of the app ("" without a time).
 */
fun getElapsedTime(context: Context, createdTime: Int?): String {
    createdTime ?: return ""
    val elapsedSeconds = (System.currentTimeMillis() / 1000 - createdTime).coerceAtLeast(0)
    val minutes = elapsedSeconds / 60
    val hours = minutes / 60
    val days = hours / 24
    return when {
        days > 0 -> "$days ${context.getString(R.string.Common_Time_Day_Short)}"
        hours > 0 -> "$hours ${context.getString(R.string.Common_Time_Hour_Short)}"
        else -> "$minutes ${context.getString(R.string.Common_Time_Minute_Short)}"
    }
}

private val MAINTENANCE_DATE_FORMATS = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")

private fun parseMaintenanceDate(text: String?): Date? {
    if (text.isNullOrBlank()) return null
    return MAINTENANCE_DATE_FORMATS.firstNotNullOfOrNull {
        try {
            SimpleDateFormat(it, Locale.US).parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}

/**
 * Whether a back-office maintenance message shows now: from its start date to its end date; a
 * side that is missing or unreadable leaves that side open.
 */
fun maintenanceDisplayStatus(start: String?, end: String?): Boolean {
    val now = Date()
    val startDate = parseMaintenanceDate(start)
    val endDate = parseMaintenanceDate(end)
    return (startDate == null || !now.before(startDate)) && (endDate == null || !now.after(endDate))
}
