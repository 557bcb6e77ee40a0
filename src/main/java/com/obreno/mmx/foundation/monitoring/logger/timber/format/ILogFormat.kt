package com.obreno.mmx.foundation.monitoring.logger.timber.format

/**
 * Turns one log call into the line a tree writes.
 */
abstract class ILogFormat {
    abstract fun format(
        priority: Int,
        componentName: String,
        className: String,
        methodName: String,
        line: String,
        message: String,
        t: Throwable?
    ): String
}
