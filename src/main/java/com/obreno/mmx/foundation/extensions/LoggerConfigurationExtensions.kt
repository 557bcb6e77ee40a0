/*
 * Copies a logger configuration into log settings field by field through the settings builder. It
 * logs the incoming configuration at verbose level and the built settings at debug level.
 */
package com.obreno.mmx.foundation.extensions

import com.obreno.mmx.foundation.monitoring.logger.LogSettings
import com.obreno.mmx.foundation.monitoring.logger.LoggerConfiguration
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal fun LoggerConfiguration.asLogSettings(): LogSettings {
    PIMSLogger.v("loggerConfiguration: $this")
    val result = LogSettings.Builder()
        .appName(appName)
        .appId(appId)
        .logLevel(level)
        .newLogFile(newLogFile)
        .newLogTimeDuration(newLogTimeDuration)
        .maxLogFiles(maxLogFiles)
        .build()
    PIMSLogger.d("<-- result: $result")
    return result
}
