/*
 * Turns a nullable Date into ISO instant text in UTC, cut to millisecond precision; a null Date
 * gives an empty string.
 */
package com.obreno.pims.carkey.utils.extensions

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date

fun Date?.format(): String {
    return this?.let {
        it.toInstant().atZone(ZoneId.of("UTC")).truncatedTo(ChronoUnit.MILLIS)
            .format(DateTimeFormatter.ISO_INSTANT)
    } ?: ""
}
