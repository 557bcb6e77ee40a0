/*
 * Converts Date, ZonedDateTime and text to and from ISO-8601 instant strings in UTC; null gives an
 * empty string, and blank or unparseable text gives null.
 */
package com.obreno.pims.longrangeremote.util.extensions

import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Date

fun Date?.format(): String = when (this) {
    null -> ""
    else -> toInstant().atZone(ZoneId.of("UTC"))
        .truncatedTo(ChronoUnit.MILLIS)
        .format(DateTimeFormatter.ISO_INSTANT)
}

/**
 * Truncation drops sub-millisecond digits, so 12:00:00.123456Z prints as 12:00:00.123Z, and
 * ISO_INSTANT omits the fraction when it is zero.
 */
fun ZonedDateTime?.format(): String = when (this) {
    null -> ""
    else -> withZoneSameInstant(ZoneId.of("UTC"))
        .truncatedTo(ChronoUnit.MILLIS)
        .format(DateTimeFormatter.ISO_INSTANT)
}

/**
 * Reads the time of day as a length: 02:30 gives PT02H30M, while the date and seconds are ignored.
 */
fun ZonedDateTime?.duration(): String = when (this) {
    null -> ""
    else -> Duration.ofHours(this.hour.toLong())
        .plusMinutes(this.minute.toLong())
        .format()
}

fun String?.asZonedDateTime(): ZonedDateTime? = when {
    this.isNullOrBlank() -> null
    else -> try {
        // Parsing is case-insensitive, so a lowercase z marker is accepted, and the result is
        // always placed in UTC.
        DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendInstant()
            .parseLenient()
            .toFormatter()
            .parse(this)
            .query { Instant.from(it) }
            .atZone(ZoneId.of("UTC"))
    } catch (e: DateTimeParseException) {
        null
    }
}
