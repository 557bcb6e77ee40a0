package com.peldeto.mmx.utility.logger.util;

/**
 * Levels of the file logger, from the most verbose; a message is kept when its level is at
 * least the configured one.
 */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARNING, ERROR;

    public boolean accepts(LogLevel messageLevel) {
        return messageLevel.ordinal() >= ordinal();
    }
}
