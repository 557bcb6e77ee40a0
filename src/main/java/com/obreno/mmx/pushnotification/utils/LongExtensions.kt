package com.obreno.mmx.pushnotification.utils

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Reads the value as epoch milliseconds in the device's default time zone; the trailing Z is
 * literal text.
 */
fun Long.format(): String =
    LocalDateTime
        .ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
