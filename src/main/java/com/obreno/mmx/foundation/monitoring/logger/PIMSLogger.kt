/*
 * Provides one process-wide logger that checks each call against the configured level and forwards
 * it to a LoggerImpl delegate. On first use, settings are read from logger_configuration.txt in
 * the cache folder, with built-in defaults as the fallback. The delegate is then configured with
 * those settings and the logs folder. Reconfiguring writes the new settings to that file and reads
 * them back, so the stored form is what later level checks use. While the delegate is null, every
 * call does nothing or returns a fallback value.
 */
package com.obreno.mmx.foundation.monitoring.logger

import com.obreno.mmx.foundation.extensions.asLogSettings
import com.obreno.mmx.foundation.extensions.canLog
import com.obreno.mmx.foundation.monitoring.logger.timber.tree.PIMSTree
import com.obreno.mmx.foundation.tools.DataSerialization
import com.obreno.mmx.foundation.tools.LogLevel
import com.obreno.mmx.foundation.tools.LogType
import com.obreno.mmx.foundation.tools.NewLogFile
import java.io.File

/**
 * The default application logger. Based on Timber library.
 *
 */
object PIMSLogger : ILogger {

    /**
     * Holds the defaults before init runs, because property initializers and the init block run in
     * file order, and init may replace them with a cached copy.
     */
    var settings = defaultLoggerSettings()

    internal var logger: ILogger? = null

    init {
        loadSavedLogSettings()
        logger = LoggerImpl().apply {
            configure(settings = settings, folderPath = FileIO.createLogsFolder().absolutePath)
        }
    }

    /**
     * A missing file or a null parse result both end in the default settings.
     */
    private fun loadSavedLogSettings() {
        settings = DataSerialization.asObject(type = LoggerConfiguration::class.java,
            data = readLoggerSettings()
        )?.asLogSettings() ?: defaultLoggerSettings()
    }

    /**
     * Does nothing when the given settings equal the current ones. Otherwise it saves them,
     * reloads this.settings from the file and passes the given settings to the delegate. The
     * folderPath argument is not used; the delegate always gets the FileIO logs folder.
     */
    override fun configure(settings: LogSettings, folderPath: String?) {
        if (this.settings != settings) {
            this.settings = settings
            cacheLoggerSettings(settings = LogSettings.LoggerConfigurationFactory.create(settings))
            loadSavedLogSettings()
            logger?.configure(settings = settings, folderPath = FileIO.createLogsFolder().absolutePath)
        }
    }

    /**
     * The fallback of 20 matches maxLogFiles in the defaults.
     */
    override fun getMaxFiles(): Int = logger?.getMaxFiles() ?: 20

    override fun addLogger(tree: PIMSTree) {
        logger?.addLogger(tree)
    }

    override fun getAllFiles(): Array<File> = logger?.getAllFiles() ?: arrayOf()

    override fun createNewFile() {
        logger?.createNewFile()
    }

    override fun getLastFile(): File? {
        return logger?.getLastFile()
    }

    /**
     * Every level method follows this pattern: the call reaches the delegate only when
     * settings.level.canLog allows that LogType.
     */
    override fun v(message: String?) {
        if (settings.level.canLog(logType = LogType.VERBOSE)) {
            logger?.v(message)
        }
    }

    override fun v(t: Throwable?, message: String?) {
        if (settings.level.canLog(logType = LogType.VERBOSE)) {
            logger?.v(t, message)
        }
    }

    override fun v(t: Throwable?) {
        if (settings.level.canLog(logType = LogType.VERBOSE)) {
            logger?.v(t)
        }
    }

    override fun i(message: String?) {
        if (settings.level.canLog(logType = LogType.INFO)) {
            logger?.i(message)
        }
    }

    override fun i(t: Throwable?, message: String?) {
        if (settings.level.canLog(logType = LogType.INFO)) {
            logger?.i(t, message)
        }
    }

    override fun i(t: Throwable?) {
        if (settings.level.canLog(logType = LogType.INFO)) {
            logger?.i(t)
        }
    }

    override fun d(message: String?) {
        if (settings.level.canLog(logType = LogType.DEBUG)) {
            logger?.d(message)
        }
    }

    override fun d(t: Throwable?, message: String?) {
        if (settings.level.canLog(logType = LogType.DEBUG)) {
            logger?.d(t, message)
        }
    }

    override fun d(t: Throwable?) {
        if (settings.level.canLog(logType = LogType.DEBUG)) {
            logger?.d(t)
        }
    }

    override fun w(message: String?) {
        if (settings.level.canLog(logType = LogType.WARNING)) {
            logger?.w(message)
        }
    }

    override fun w(t: Throwable?, message: String?) {
        if (settings.level.canLog(logType = LogType.WARNING)) {
            logger?.w(t, message)
        }
    }

    override fun w(t: Throwable?) {
        if (settings.level.canLog(logType = LogType.WARNING)) {
            logger?.w(t)
        }
    }

    override fun e(message: String?) {
        if (settings.level.canLog(logType = LogType.ERROR)) {
            logger?.e(message)
        }
    }

    override fun e(t: Throwable?, message: String?) {
        if (settings.level.canLog(logType = LogType.ERROR)) {
            logger?.e(t, message)
        }
    }

    override fun e(t: Throwable?) {
        if (settings.level.canLog(logType = LogType.ERROR)) {
            logger?.e(t)
        }
    }

    /**
     * Replaces the whole file content with the serialized configuration, creating the file first
     * if it is absent.
     */
    private fun cacheLoggerSettings(settings: String): Unit = with(FileIO.cacheFolder()) {
        File(this, "logger_configuration.txt").apply {
            if (exists().not()) {
                createNewFile()
            }
            writeText(settings)
        }
    }

    /**
     * Returns null when no configuration has been cached yet.
     */
    private fun readLoggerSettings(): String? = with(FileIO.cacheFolder()) {
        File(this, "logger_configuration.txt").run {
            return if (exists()) readText() else null
        }
    }

    /**
     * Used on first start and whenever the cached configuration cannot be turned into settings.
     */
    private fun defaultLoggerSettings(): LogSettings {
        return LogSettings.Builder()
            .appName("App")
            .logLevel(logLevel = LogLevel.High)
            .newLogFile(newLogFile = NewLogFile.Day)
            .maxLogFiles(max = 20)
            .build()
    }
}
