package com.obreno.pims.o2x.utils.extensions

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * Convert a date into a string (in UTC)
 *
 * @return the string
 */
internal fun Date?.format(): String = this?.let {
    // Truncating to millis caps the fraction at three digits, e.g. "...T10:15:30.123Z". A null
    // date yields an empty string.
    ZonedDateTime.ofInstant(
        toInstant(),
        ZoneId.of("UTC")
    ).truncatedTo(ChronoUnit.MILLIS).format(DateTimeFormatter.ISO_INSTANT)
} ?: ""
