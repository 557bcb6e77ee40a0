package com.dralelix.sdk.utils;

import android.util.Log;

/**
 * Logger of the DraleLix SDK. Messages may hold "{}" placeholders, filled in order with the
 * arguments. Only the levels at or above the one set with {@link #setLogLevel(int)} are written
 * (the android.util.Log priorities: 2 VERBOSE ... 7 ASSERT).
 */
public final class DQLog {

    private static int logLevel = Log.INFO;

    private DQLog() {}

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void d(String tag, String message, Object... args) {
        write(Log.DEBUG, tag, message, args);
    }

    public static void i(String tag, String message, Object... args) {
        write(Log.INFO, tag, message, args);
    }

    public static void w(String tag, String message, Object... args) {
        write(Log.WARN, tag, message, args);
    }

    public static void e(String tag, String message, Object... args) {
        write(Log.ERROR, tag, message, args);
    }

    /**
     * An error written only while the log level set with {@link #setLogLevel(int)} is at most
     * {@code level}: detailed errors of the protocol code, seen at verbose settings.
     */
    public static void e(int level, String tag, String message, Object... args) {
        if (logLevel > level) return;
        Log.println(Log.ERROR, tag, format(message, args));
    }

    public static void wtf(String tag, String message, Object... args) {
        write(Log.ASSERT, tag, message, args);
    }

    static String format(String message, Object... args) {
        if (message == null) return "null";
        if (args == null || args.length == 0) return message;
        StringBuilder builder = new StringBuilder();
        int argIndex = 0;
        int start = 0;
        int placeholder;
        while ((placeholder = message.indexOf("{}", start)) >= 0 && argIndex < args.length) {
            builder.append(message, start, placeholder).append(args[argIndex++]);
            start = placeholder + 2;
        }
        builder.append(message.substring(start));
        return builder.toString();
    }

    private static void write(int priority, String tag, String message, Object... args) {
        if (priority < logLevel) return;
        Log.println(priority, tag, format(message, args));
    }
}
