/*
 * Turns setting strings into logging enums by exact, case-sensitive match.
 */
package com.obreno.pims.settings.utils

import com.obreno.mmx.foundation.tools.LogLevel
import com.obreno.mmx.foundation.tools.NewLogFile

/**
 * Any other string, such as "High", falls back to High.
 */
internal fun String.toLogLevel() = when (this) {
    "high" -> LogLevel.High
    "medium" -> LogLevel.Medium
    "low" -> LogLevel.Low
    else -> LogLevel.High
}

/**
 * Unmatched strings fall back to AppLaunch.
 */
internal fun String.toNewLogFile() = when (this) {
    "duration" -> NewLogFile.Duration
    "day" -> NewLogFile.Day
    "appLaunch" -> NewLogFile.AppLaunch
    else -> NewLogFile.AppLaunch
}
