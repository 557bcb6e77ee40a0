package com.peldeto.mmx.utility.logger.util;

import android.content.Context;

import com.peldeto.mmx.utility.logger.logfileformatter.LogFileFormatterInterface;
import com.peldeto.mmx.utility.logger.messageformatter.MessageFormatterInterface;

import java.io.File;

/**
 * Settings of the file logger: where the files go ("logs" under the cache directory, named
 * logger_&lt;date&gt;.txt), how lines are formatted, how many files are kept and how often a new
 * one starts.
 */
public final class LogConfig {

    public static final String LOG_DIRECTORY = "logs";
    public static final String LOG_FILE_PREFIX = "logger_";
    public static final String LOG_FILE_SUFFIX = ".txt";

    private static final LogConfig INSTANCE = new LogConfig();

    private static MessageFormatterInterface messageFormatter;
    private static LogFileFormatterInterface logFileFormatter;
    private static boolean logEnabled;
    private static int fileCacheNbr = 5;
    private static TemporalityEnum temporality = TemporalityEnum.CALENDAR_DAY;

    private Context context;

    private LogConfig() {
    }

    public static LogConfig get() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The log directory, null until a context is set.
     */
    public File getLogDirectory() {
        return context == null ? null : new File(context.getCacheDir(), LOG_DIRECTORY);
    }

    public static MessageFormatterInterface getMessageFormatter() {
        return messageFormatter;
    }

    public static void setMessageFormatter(MessageFormatterInterface formatter) {
        messageFormatter = formatter;
    }

    public static LogFileFormatterInterface getLogFileFormatter() {
        return logFileFormatter;
    }

    public static void setLogFileFormatter(LogFileFormatterInterface formatter) {
        logFileFormatter = formatter;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static int getFileCacheNbr() {
        return fileCacheNbr;
    }

    public static void setFileCacheNbr(int count) {
        fileCacheNbr = count;
    }

    public static TemporalityEnum getTemporality() {
        return temporality;
    }

    /**
     * Sets how often a new log file starts, and the context the files are written under.
     */
    public static void chooseTemporalityForCreatingLogFile(Context context, TemporalityEnum value) {
        INSTANCE.setContext(context);
        temporality = value;
    }
}
