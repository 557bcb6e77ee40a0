package com.obreno.mmx.foundation.monitoring.logger.timber.tree

import com.obreno.mmx.foundation.monitoring.logger.DEFAULT_DATE_TIME_FORMAT
import com.obreno.mmx.foundation.monitoring.logger.FileIO
import com.obreno.mmx.foundation.monitoring.logger.LogSettings
import com.obreno.mmx.foundation.tools.NewLogFile
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Writes every log line to the current log file, formatted with the settings' format. The file is
 * rolled over by the settings' [NewLogFile] rule: with Day, the first line of a new day starts a
 * new file; with Duration, the first line after newLogTimeDuration minutes does; with AppLaunch
 * the file of this launch is kept. Rolling deletes the oldest files beyond maxLogFiles.
 */
class FileRollingTree(
    private val settings: LogSettings,
    file: File?
) : PIMSTree(settings.format) {

    @Volatile
    var file: File? = file
        private set

    /**
     * Starts a new log file now.
     */
    fun roll(): File? = FileIO.createNewFile(settings.maxLogFiles).also { file = it }

    override fun logExtras(
        priority: Int,
        componentName: String,
        classname: String,
        methodName: String,
        line: String,
        message: String,
        t: Throwable?
    ) {
        rollIfNeeded()
        logExtras(message, this, priority, componentName, classname, methodName, line, t)
    }

    /**
     * The creation time is read from the file name (…_dd-MM-yyyy_HH-mm-ss.txt). This does not log,
     * since it runs inside a log call.
     */
    @Synchronized
    private fun rollIfNeeded() {
        val current = file ?: return
        val created = creationTime(current) ?: return
        val now = LocalDateTime.now()
        val expired = when (settings.newLogFile) {
            NewLogFile.AppLaunch -> false
            NewLogFile.Day -> now.toLocalDate().isAfter(created.toLocalDate())
            NewLogFile.Duration -> ChronoUnit.MINUTES.between(created, now) > settings.newLogTimeDuration
        }
        if (expired) roll()
    }

    private fun creationTime(file: File): LocalDateTime? = try {
        val stamp = file.name.substringBeforeLast(".").takeLast(DEFAULT_DATE_TIME_FORMAT.length)
        LocalDateTime.parse(stamp, DateTimeFormatter.ofPattern(DEFAULT_DATE_TIME_FORMAT))
    } catch (e: RuntimeException) {
        null
    }
}
