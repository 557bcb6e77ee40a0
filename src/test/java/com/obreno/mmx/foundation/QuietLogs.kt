package com.obreno.mmx.foundation

import com.obreno.mmx.foundation.monitoring.logger.LoggerImpl
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

/**
 * PIMSLogger's trees write to logcat, which needs the Android runtime; plain JVM tests remove
 * them after the logger has started.
 */
object QuietLogs {
    fun install() {
        PIMSLogger.settings
        LoggerImpl.Timber.uprootAll()
    }
}
