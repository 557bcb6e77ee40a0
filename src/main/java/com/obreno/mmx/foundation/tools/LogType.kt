package com.obreno.mmx.foundation.tools

/**
 * The kind of one log message, matched against the configured LogLevel by canLog.
 */
enum class LogType {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
