/*
 * Contract for configuring the logger. Its defaults come from the top-level constants declared
 * beside MonitoringManager.
 */
package com.obreno.mmx.foundation.monitoring

import com.obreno.mmx.foundation.tools.LogLevel
import com.obreno.mmx.foundation.tools.NewLogFile

interface IMonitoringManager {

    /**
     * Callers may pass null for either limit; the defaults are 1440 and 20.
     */
    fun configurePIMSLogger(
        logLevel: LogLevel = LogLevel.High,
        newLogFile: NewLogFile = NewLogFile.AppLaunch,
        newLogTimeDuration: Int? = MAX_TIME_DURATION,
        maxLogFiles: Int? = MAX_CACHED_LOG_FILE
    )
}
