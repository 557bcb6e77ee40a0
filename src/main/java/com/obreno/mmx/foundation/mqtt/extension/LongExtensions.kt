package com.obreno.mmx.foundation.mqtt.extension

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Formats this epoch-millisecond timestamp with [pattern] in the system time zone.
 */
fun Long.format(pattern: String): String =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern(pattern))
