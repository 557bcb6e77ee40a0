package com.obreno.mmx.foundation.monitoring.logger

import com.obreno.mmx.foundation.tools.LogLevel
import com.obreno.mmx.foundation.tools.NewLogFile

/**
 * The saved form of LogSettings, written to the cache folder as JSON and read back at start.
 */
data class LoggerConfiguration(
    val appName: String,
    val appId: String,
    val level: LogLevel?,
    val newLogFile: NewLogFile?,
    val newLogTimeDuration: Int?,
    val maxLogFiles: Int?
)
