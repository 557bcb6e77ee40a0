/*
 * Formats a Duration as a PT string with zero-padded hours and minutes only, and exposes its whole
 * hours and leftover minutes.
 */
package com.obreno.pims.longrangeremote.util.extensions

import java.time.Duration

fun Duration.format(): String {

    // Without this case, both parts would be skipped and only "PT" would be returned.
    if (this == Duration.ZERO) {
        return "PT00H"
    }

    val totalSecs = this.seconds
    // Seconds are dropped: 5400 s gives hours 1 and minutes 30, so the result is PT01H30M.
    val hours = totalSecs / SECONDS_PER_HOUR
    val minutes = totalSecs % SECONDS_PER_HOUR / SECONDS_PER_MINUTE

    return StringBuilder(24)
        .apply {
            append("PT")
            if (hours != 0L) {
                append("%02d".format(hours)).append('H')
            }
            if (minutes != 0L) {
                append("%02d".format(minutes)).append('M')
            }
        }.toString()
}

val Duration.hour: Int get() = this.toHours().toInt()

/**
 * Gives the minutes left after whole hours: 90 minutes gives hour 1 and minutes 30.
 */
val Duration.minutes: Int get() = (this.toMinutes() - this.hour * MINUTE_PER_HOUR).toInt()

const val MINUTES_PER_HOUR = 60
const val MINUTE_PER_HOUR = 60
const val SECONDS_PER_MINUTE = 60
const val SECONDS_PER_HOUR = 60 * 60
