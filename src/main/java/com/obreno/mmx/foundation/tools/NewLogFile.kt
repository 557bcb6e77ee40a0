package com.obreno.mmx.foundation.tools

/**
 * When the logger starts a new log file: at every launch, on a new day, or once the current file
 * is older than the configured duration (LogSettings.newLogTimeDuration, in minutes).
 */
enum class NewLogFile {
    AppLaunch,
    Day,
    Duration
}
