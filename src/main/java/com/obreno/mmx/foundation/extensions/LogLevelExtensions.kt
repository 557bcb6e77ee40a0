/*
 * Decides whether a log type may be written at a log level: None blocks everything, High allows
 * everything, and Low and Medium allow fixed sets of types.
 */
package com.obreno.mmx.foundation.extensions

import com.obreno.mmx.foundation.tools.LogLevel
import com.obreno.mmx.foundation.tools.LogType

internal fun LogLevel.canLog(logType: LogType): Boolean {
    when (this) {
        LogLevel.None -> return false
        LogLevel.Low -> {
            // Low admits only ERROR, WARNING and DEBUG, while Medium also admits INFO; any other
            // type returns false.
            if (logType != LogType.ERROR && logType != LogType.WARNING && logType != LogType.DEBUG)
                return false
        }
        LogLevel.Medium -> {
            if (logType != LogType.ERROR && logType != LogType.WARNING &&
                logType != LogType.INFO && logType != LogType.DEBUG
            ) return false
        }
        LogLevel.High -> {
            // every log type is allowed
        }
    }
    return true
}
