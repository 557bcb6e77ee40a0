package com.obreno.mmx.pushnotification.utils

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Reads the value as epoch milliseconds in UTC, which the trailing Z marks.
 */
fun Long.format(): String =
    LocalDateTime
        .ofInstant(Instant.ofEpochMilli(this), ZoneOffset.UTC)
        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
