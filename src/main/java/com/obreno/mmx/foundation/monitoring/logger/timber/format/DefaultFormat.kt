/*
 * Turns one log call into a single newline-terminated line of seven fields separated by " | ":
 * local timestamp with milliseconds, a one-letter level, component, class, method, line number and
 * message. The throwable is not written.
 */
package com.obreno.mmx.foundation.monitoring.logger.timber.format

import android.util.Log
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object DefaultFormat: ILogFormat() {
    override fun format(priority: Int, componentName: String, className: String, methodName: String, line: String, message: String, t: Throwable?): String {
        // Any priority not listed below, including Log.VERBOSE, keeps the letter V.
        var level = "V"
        when (priority) {
            Log.DEBUG -> { level = "D" }
            Log.INFO -> { level = "I" }
            Log.WARN -> { level = "W" }
            Log.ERROR -> { level = "E" }
            Log.ASSERT -> { level = "A" }
        }
        val ts = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss:SSS").format(LocalDateTime.now())
        return String.format("%s | %s | %s | %s | %s | %s | %s\n", ts, level, componentName, className, methodName, line, message)
    }
}
