/*
 * Converts the time-related text the module receives. A duration string becomes a six-field array,
 * which ISO8601PeriodToDate turns into a weekday, hour and minute in the current week. A UTC
 * timestamp string becomes a Date, and the current local time becomes a correlation id. The two
 * ISO 8601 functions must be used together, since the second reads its fields from the first's
 * array.
 */
package com.obreno.pims.longrangeremote.util

import com.obreno.pims.longrangeremote.mqtt.extensions.correlationId
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

object DateUtils {
    // ISO 8601 (Year/Month/Day/Hours/Minuts/Seconds) Format example PT2M30S
    fun iso8601DurationToPeriod(iso8601string: String?): IntArray {
        // Fields are years, months, days, hours, minutes, seconds; a null or empty input returns
        // all zeros.
        val periods = intArrayOf(0, 0, 0, 0, 0, 0)
        if (!iso8601string.isNullOrEmpty()) {
            try {
                // Splitting on T keeps the two meanings of M apart: months in the date part and
                // minutes in the time part.
                val split = iso8601string.split("T")
                if (split.isNotEmpty() && split[0].isNotEmpty()) {
                    // The leading P yields an empty first element, so date fields start at index
                    // 1; e.g. "P1Y2M3D" splits to "", 1, 2, 3 and a trailing empty string.
                    val values = split[0].split("[PYMD]".toRegex()).toTypedArray()
                    if (values.isNotEmpty()) {
                        if (split[0].contains("Y")) {
                            periods[0] = values[1].toInt()
                            if (split[0].contains("M")) {
                                periods[1] = values[2].toInt()
                                if (split[0].contains("D")) {
                                    periods[2] = values[3].toInt()
                                }
                            } else if (split[0].contains("D")) {
                                periods[2] = values[2].toInt()
                            }
                        } else if (split[0].contains("M")) {
                            periods[1] = values[1].toInt()
                            if (split[0].contains("D")) {
                                periods[2] = values[2].toInt()
                            }
                        } else if (split[0].contains("D")) {
                            periods[2] = values[1].toInt()
                        }
                    }
                }
                if (split.size > 1 && split[1].isNotEmpty()) {
                    // The time part has no leading letter, so fields start at index 0; e.g.
                    // "PT2M30S" gives time part "2M30S", values 2 and 30, and a result of
                    // 0,0,0,0,2,30.
                    val values = split[1].split("[HMS]".toRegex()).toTypedArray()
                    if (values.isNotEmpty()) {
                        if (split[1].contains("H")) {
                            periods[3] = values[0].toInt()
                            if (split[1].contains("M")) {
                                periods[4] = values[1].toInt()
                                if (split[1].contains("S")) {
                                    periods[5] = values[2].toInt()
                                }
                            } else if (split[1].contains("S")) {
                                periods[5] = values[1].toInt()
                            }
                        } else if (split[1].contains("M")) {
                            periods[4] = values[0].toInt()
                            if (split[1].contains("S")) {
                                periods[5] = values[1].toInt()
                            }
                        } else if (split[1].contains("S")) {
                            periods[5] = values[0].toInt()
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure, such as a non-numeric field or an index past the end, surfaces as
                // IllegalStateException naming the input.
                throw IllegalStateException("Failed to parse date: $iso8601string")
            }
        }
        return periods
    }

    @JvmStatic
    fun ISO8601PeriodToDate(iso8601string: String?): Date? {
        var calendar: Calendar? = null
        if (!iso8601string.isNullOrEmpty()) {
            val periods = iso8601DurationToPeriod(iso8601string)
            calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_WEEK, if (periods[2] == 6) Calendar.SUNDAY else periods[2] + 2)
            calendar.set(Calendar.HOUR_OF_DAY, periods[3])
            calendar.set(Calendar.MINUTE, periods[4])
        }
        return calendar?.time
    }

    @JvmStatic
    fun convertDate(stringDate: String?): Date? {
        if (stringDate.isNullOrBlank()) return null

        // "yyyy-MM-dd'T'HH:mm:ss" String to Date
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("GMT")
        var myDate: Date?
        try {
            // A parse failure returns null after printing the stack trace; blank input returned
            // null earlier.
            myDate = format.parse(stringDate)
        } catch (e: ParseException) {
            myDate = null
            e.printStackTrace()
        }
        return myDate
    }

    fun generateCorrelationId(): String {
        // A 17-digit local timestamp to the millisecond is handed to the correlationId extension,
        // so two calls in the same millisecond pass it the same text.
        val correlationStringTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"))
        return correlationStringTime.correlationId()
    }
}
