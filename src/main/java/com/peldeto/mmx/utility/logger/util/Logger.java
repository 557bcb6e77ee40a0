/*
 * Routes each library log call through one shared instance. The level methods map a message to a
 * LogLevel and an android.util.Log priority; log drops it if it is below the static level, formats
 * it, prints it to logcat and may append it to a file named after the current period. The level is
 * static, so all callers share it. File output needs both enableFileLog on this instance and
 * LogConfig.isLogEnabled, and both are checked on every message. writeToFile is synchronized, so
 * lines from several threads are written one at a time.
 */
package com.peldeto.mmx.utility.logger.util;

import android.util.Log;

import com.peldeto.mmx.utility.logger.logfileformatter.LogFileFormatterInterface;
import com.peldeto.mmx.utility.logger.messageformatter.MessageFormatterInterface;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logger of the libraries: each message goes to logcat and, once enableFileLog is called and
 * logging is enabled in LogConfig, is appended to the current log file. Messages below the
 * configured level are dropped.
 */
public final class Logger {

    private static final Logger INSTANCE = new Logger();
    /**
     * Defaults to INFO. For example, with WARNING set, d() is dropped because DEBUG has ordinal 1,
     * below WARNING's 3, while e() passes with ordinal 4.
     */
    private static LogLevel logLevel = LogLevel.INFO;

    private boolean fileLogEnabled;

    private Logger() {
    }

    public static Logger get() {
        return INSTANCE;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static LogLevel getLogLevel() {
        return logLevel;
    }

    public void enableFileLog() {
        fileLogEnabled = true;
    }

    public void v(Class pClass, String libName, String methodName, String message) {
        log(LogLevel.VERBOSE, Log.VERBOSE, pClass, libName, methodName, message);
    }

    public void d(Class pClass, String libName, String methodName, String message) {
        log(LogLevel.DEBUG, Log.DEBUG, pClass, libName, methodName, message);
    }

    public void i(Class pClass, String libName, String methodName, String message) {
        log(LogLevel.INFO, Log.INFO, pClass, libName, methodName, message);
    }

    public void w(Class pClass, String libName, String methodName, String message) {
        log(LogLevel.WARNING, Log.WARN, pClass, libName, methodName, message);
    }

    public void e(Class pClass, String libName, String methodName, String message) {
        log(LogLevel.ERROR, Log.ERROR, pClass, libName, methodName, message);
    }

    private void log(LogLevel level, int priority, Class pClass, String libName, String methodName, String message) {
        if (!logLevel.accepts(level)) {
            return;
        }
        MessageFormatterInterface messageFormatter = LogConfig.getMessageFormatter();
        // With no formatter in LogConfig, the line falls back to the class simple name, method and
        // message joined by " | ", and libName is left out of it.
        String line = messageFormatter != null
                ? messageFormatter.formatMessage(pClass, libName, methodName, message)
                : pClass.getSimpleName() + " | " + methodName + " | " + message;
        Log.println(priority, libName == null ? pClass.getSimpleName() : libName, line);
        if (fileLogEnabled && LogConfig.isLogEnabled()) {
            LogFileFormatterInterface fileFormatter = LogConfig.getLogFileFormatter();
            writeToFile(fileFormatter != null ? fileFormatter.formatMessage(priority, libName, line) : line);
        }
    }

    /**
     * The file of the current period, for example logs/logger_20240131.txt for CALENDAR_DAY.
     */
    File currentLogFile() {
        File directory = LogConfig.get().getLogDirectory();
        if (directory == null) {
            return null;
        }
        // Locale.ROOT keeps the file name the same whatever the device locale is. With HOUR, the
        // name changes every hour, so each hour gets its own file.
        String period = new SimpleDateFormat(LogConfig.getTemporality().getFilePattern(), Locale.ROOT).format(new Date());
        return new File(directory, LogConfig.LOG_FILE_PREFIX + period + LogConfig.LOG_FILE_SUFFIX);
    }

    private synchronized void writeToFile(String line) {
        File file = currentLogFile();
        if (file == null) {
            return;
        }
        File directory = file.getParentFile();
        // If the directory is missing and cannot be created, the line is dropped without any
        // logcat message.
        if (directory != null && !directory.exists() && !directory.mkdirs()) {
            return;
        }
        // The file is opened in append mode for each line and closed right after, so a new
        // period's name takes effect on the next message. A write failure is only reported to
        // logcat.
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            Log.e("Logger", "Could not write log file " + file, e);
        }
    }
}
