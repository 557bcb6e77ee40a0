/*
 * Computes the bounds of the current day, week, month and year, plus a fixed earliest date, from
 * the default-zone Calendar at call time. Each function moves a fresh Calendar to the target day
 * and sets the time to 00:00:00 or 23:59:59 with zero milliseconds. It then passes the result
 * through dateFormatter and toDate before returning it.
 */
package com.obreno.pims.tripndrive.utils

import com.obreno.pims.tripndrive.utils.extensions.dateFormatter
import com.obreno.pims.tripndrive.utils.extensions.toDate
import java.util.Calendar
import java.util.Date

fun getStartOfDay(): Date {
    val calendar: Calendar = Calendar.getInstance()
    // Reading YEAR, MONTH and DATE makes the calendar resolve earlier field changes before the
    // time of day is overwritten.
    calendar.set(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE), 0, 0, 0
    )
    // The six-argument set leaves milliseconds alone, so they are cleared here; otherwise the
    // current millisecond would carry over.
    calendar.set(Calendar.MILLISECOND, 0)
    return dateFormatter.format(calendar.time).toDate()
}

fun getEndOfDay(): Date {
    val calendar: Calendar = Calendar.getInstance()
    calendar.set(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE), 23, 59, 59
    )
    // End bounds land on 23:59:59.000, with no sub-second part.
    calendar.set(Calendar.MILLISECOND, 0)
    return dateFormatter.format(calendar.time).toDate()
}

fun getStartOfWeek(): Date {
    val calendar: Calendar = Calendar.getInstance()
    calendar.setTime(Date())
    // This must come before picking MONDAY. With a Sunday-first locale, asking for Monday on a
    // Sunday would resolve to the next day, not six days back.
    calendar.setFirstDayOfWeek(Calendar.MONDAY)
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    calendar.set(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE), 0, 0, 0
    )
    calendar.set(Calendar.MILLISECOND, 0)
    return dateFormatter.format(calendar.time).toDate()
}

fun getEndOfWeek(): Date {
    val calendar: Calendar = Calendar.getInstance()
    calendar.setTime(Date())
    calendar.setFirstDayOfWeek(Calendar.MONDAY)
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    // The later DAY_OF_WEEK set wins. In a Monday-first week Sunday is the last day, so on a
    // Wednesday this moves four days ahead.
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
    calendar.set(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE), 23, 59, 59
    )
    calendar.set(Calendar.MILLISECOND, 0)
    return dateFormatter.format(calendar.time).toDate()
}

fun getStartOfMonth(): Date {
    val calendar: Calendar = Calendar.getInstance()
    calendar.setTime(Date())
    // The minimum day is 1, so this lands on the first of the current month.
    calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE))
    calendar.set(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE), 0, 0, 0
    )
    calendar.set(Calendar.MILLISECOND, 0)
    return dateFormatter.format(calendar.time).toDate()
}

fun getEndOfMonth(): Date {
    val calendar: Calendar = Calendar.getInstance()
    calendar.setTime(Date())
    // The maximum depends on the month, e.g. 30 in April or 29 in a leap February.
    calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
    calendar.set(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE), 23, 59, 59
    )
    calendar.set(Calendar.MILLISECOND, 0)
    return dateFormatter.format(calendar.time).toDate()
}

fun getStartOfYear(): Date {
    val calendar: Calendar = Calendar.getInstance()
    calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMinimum(Calendar.DAY_OF_YEAR))
    calendar.set(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE), 0, 0, 0
    )
    calendar.set(Calendar.MILLISECOND, 0)
    return dateFormatter.format(calendar.time).toDate()
}

fun getEndOfYear(): Date {
    val calendar: Calendar = Calendar.getInstance()
    calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR))
    calendar.set(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DATE), 23, 59, 59
    )
    calendar.set(Calendar.MILLISECOND, 0)
    return dateFormatter.format(calendar.time).toDate()
}

fun getBeginningDate(): Date {
    val calendar: Calendar = Calendar.getInstance()
    // Local midnight on 1 January 1970 in the default zone; it matches the Unix epoch only where
    // that zone is UTC.
    calendar.set(1970, Calendar.JANUARY, 1, 0, 0, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return dateFormatter.format(calendar.time).toDate()
}
