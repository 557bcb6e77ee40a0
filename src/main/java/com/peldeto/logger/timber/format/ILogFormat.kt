package com.peldeto.logger.timber.format

/**
 * Turns one log call into the line written by a tree.
 */
interface ILogFormat {
    fun format(
        priority: Int,
        componentName: String,
        category: String?,
        className: String,
        methodName: String,
        line: Int,
        message: String,
        t: Throwable?,
        logContext: Array<String>?
    ): String
}
