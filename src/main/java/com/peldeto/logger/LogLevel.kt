package com.peldeto.logger

/**
 * Log levels, from the most to the least verbose. A logger set to a level writes the messages of
 * that level and of the levels after it.
 */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR;

    /**
     * Whether a message of [level] passes a logger set to this level: INFO lets INFO, WARNING and
     * ERROR through and drops VERBOSE and DEBUG.
     */
    fun canLog(level: LogLevel): Boolean = level.ordinal >= ordinal
}
