package com.obreno.mmx.foundation.monitoring.logger

import com.obreno.mmx.foundation.extensions.toJson
import com.obreno.mmx.foundation.monitoring.logger.timber.format.DefaultFormat
import com.obreno.mmx.foundation.monitoring.logger.timber.format.ILogFormat
import com.obreno.mmx.foundation.tools.LogLevel
import com.obreno.mmx.foundation.tools.NewLogFile

class LogSettings private constructor(builder: Builder) {

    /**
     * Always DefaultFormat, whatever format is set on the builder.
     */
    val format: ILogFormat = DefaultFormat
    val appId: String? = builder.appId
    val appName = builder.appName
    val level: LogLevel = builder.level ?: LogLevel.High
    val newLogFile: NewLogFile = builder.newLogFile ?: NewLogFile.AppLaunch
    val maxLogFiles = builder.maxLogFiles ?: 20
    /**
     * Clamped to 5..1440: 3 becomes 5, 2000 becomes 1440, and null gives 1440.
     */
    val newLogTimeDuration: Int = builder.newLogTimeDuration?.run {
        when {
            this < 5 -> 5
            this > 1440 -> 1440
            else -> this
        }

    } ?: 1440

    /**
     * Compares every configurable value. format is left out because it is the same for every
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogSettings) return false

        if (appName != other.appName) return false
        if (appId != other.appId) return false
        if (level != other.level) return false
        if (newLogFile != other.newLogFile) return false
        if (newLogTimeDuration != other.newLogTimeDuration) return false
        if (maxLogFiles != other.maxLogFiles) return false

        return true
    }

    companion object LoggerConfigurationFactory {

        /**
         * Serializes the resolved values, so defaults and clamping are already applied. A null
         * appId becomes an empty string.
         */
        fun create(settings: LogSettings): String {

            val configuration = LoggerConfiguration(
                settings.appName,
                settings.appId ?: "",
                settings.level,
                settings.newLogFile,
                settings.newLogTimeDuration,
                settings.maxLogFiles
            )

            return configuration.toJson()
        }
    }

    class Builder {

        /**
         * A null field means unset, and LogSettings substitutes its default.
         */
        internal var appId: String? = null

        internal var appName = "PIMS_Log"

        internal var format: ILogFormat? = null

        internal var level: LogLevel? = null

        internal var newLogFile: NewLogFile? = null

        internal var maxLogFiles: Int? = null

        internal var newLogTimeDuration: Int? = null

        /**
         * application id
         * @param applicationId application id, default is null
         */
        fun appId(applicationId: String) = this.apply {
            this.appId = applicationId
        }

        /**
         * application Name
         * @param applicationName application name, default is "PIMS_Log"
         */
        fun appName(applicationName: String) = apply {
            this.appName = applicationName
        }

        /**
         * Logging Level
         * @param logLevel logging level, default is [LogLevel.High]
         */
        fun logLevel(logLevel: LogLevel?) = apply {
            this.level = logLevel
        }

        /**
         * define when to start a new log file.
         * @param newLogFile new log cycle, default is [NewLogFile.AppLaunch]
         */
        fun newLogFile(newLogFile: NewLogFile?) = apply {
            this.newLogFile = newLogFile
        }

        /**
         * duration after which a new log file is started, used when newLogFile is neither [NewLogFile.AppLaunch] nor [NewLogFile.Day]
         * @param duration duration for new cycles in minutes, default is 1440 min, [minimum = 5] [maximum = 1440]
         */
        fun newLogTimeDuration(duration: Int?) = apply {
            this.newLogTimeDuration = duration
        }

        /**
         * max number of log files on the file system, default is 20.
         * @param max maximum files on file system.
         */
        fun maxLogFiles(max: Int?) = this.apply {
            this.maxLogFiles = max
        }

        /**
         * build the configuration.
         */
        fun build() = LogSettings(this)
    }
}
