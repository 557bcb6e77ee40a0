/*
 * Implements IMonitoringManager by folding the caller's logging options together with the app name
 * and package name, read from the Context, into a LogSettings built through its Builder. The
 * result is handed to PIMSLogger.configure. The override declares no defaults, so callers rely on
 * those of the interface.
 */
package com.obreno.mmx.foundation.monitoring

import android.content.Context
import com.obreno.mmx.foundation.monitoring.logger.LogSettings
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.LogLevel
import com.obreno.mmx.foundation.tools.NewLogFile

class MonitoringManager(
    private val context: Context
) : IMonitoringManager {

    override fun configurePIMSLogger(
        logLevel: LogLevel,
        newLogFile: NewLogFile,
        newLogTimeDuration: Int?,
        maxLogFiles: Int?
    ) {
        PIMSLogger.configure(getSettings(logLevel, newLogFile, newLogTimeDuration, maxLogFiles))
    }

    private fun getSettings(
        logLevel: LogLevel,
        newLogFile: NewLogFile,
        newLogTimeDuration: Int?,
        maxLogFiles: Int?
    ): LogSettings {
        // A labelRes of 0 means the label has no string resource, so the raw nonLocalizedLabel is
        // used. Otherwise the resource is resolved in the current locale.
        val labelRes = context.applicationInfo.labelRes
        return  LogSettings.Builder().appName(
            if (labelRes == 0) context.applicationInfo.nonLocalizedLabel.toString()
             else context.getString(labelRes)).appId(context.packageName)
            .logLevel(logLevel)
            .newLogFile(newLogFile)
            .newLogTimeDuration(newLogTimeDuration)
            .maxLogFiles(maxLogFiles)
            .build()
    }

}

const val MIN_TIME_DURATION = 5

/**
 * The interface's default for newLogTimeDuration, which the trailing note equates to 24 hours:
 * 1440 = 24 × 60.
 */
const val MAX_TIME_DURATION = 1440 // 24H

/**
 * Default for maxLogFiles in IMonitoringManager.
 */
const val MAX_CACHED_LOG_FILE = 20
