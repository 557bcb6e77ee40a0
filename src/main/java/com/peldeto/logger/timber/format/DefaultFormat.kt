package com.peldeto.logger.timber.format

import android.util.Log
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * One line per call: "time | level | component | category | class | method | line | message",
 * then " | context" when a context is given, the throwable's stack trace on the next lines.
 * Local time with milliseconds; level is V, D, I, W, E or A.
 */
open class DefaultFormat : ILogFormat {

    override fun format(
        priority: Int,
        componentName: String,
        category: String?,
        className: String,
        methodName: String,
        line: Int,
        message: String,
        t: Throwable?,
        logContext: Array<String>?
    ): String {
        val level = when (priority) {
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "A"
            else -> "V"
        }
        val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").format(LocalDateTime.now())
        val builder = StringBuilder()
            .append(time).append(" | ")
            .append(level).append(" | ")
            .append(componentName).append(" | ")
            .append(category ?: "").append(" | ")
            .append(className).append(" | ")
            .append(methodName).append(" | ")
            .append(line).append(" | ")
            .append(message)
        if (!logContext.isNullOrEmpty()) builder.append(" | ").append(logContext.joinToString(", "))
        builder.append('\n')
        t?.let { builder.append(Log.getStackTraceString(it)).append('\n') }
        return builder.toString()
    }
}
