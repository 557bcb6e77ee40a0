package com.obreno.mmx.foundation.monitoring.logger.timber.tree.lib

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * A log output. Each call is turned into a message (the throwable's stack trace appended), tagged
 * with the extras of the calling code (component, class, method, line) and handed to [logExtras].
 */
abstract class Tree {

    /**
     * Package prefixes under which a class belongs to a named component, e.g. "com.obreno.pims"
     * makes com.obreno.pims.login.Screen part of the component "login". Set by the logger that
     * plants the tree.
     */
    internal var componentPackages: List<String?>? = null

    /**
     * Extras given explicitly for the current log call; null lets a subclass work them out.
     */
    internal open fun getExtras(): Array<out String?>? = null

    open fun getComponents(): List<String?>? = componentPackages

    /** [getExtras], empty when there are none. */
    val extras: Array<out String?>
        @JvmName("extrasOrEmpty")
        get() = getExtras() ?: emptyArray()

    /** [getComponents], empty when there are none. */
    val components: List<String>
        @JvmName("componentsOrEmpty")
        get() = getComponents()?.filterNotNull() ?: emptyList()

    open fun v(message: String?) = prepareLog(Log.VERBOSE, null, message)
    open fun v(t: Throwable?) = prepareLog(Log.VERBOSE, t, null)
    open fun v(t: Throwable?, message: String?) = prepareLog(Log.VERBOSE, t, message)

    open fun d(message: String?) = prepareLog(Log.DEBUG, null, message)
    open fun d(t: Throwable?) = prepareLog(Log.DEBUG, t, null)
    open fun d(t: Throwable?, message: String?) = prepareLog(Log.DEBUG, t, message)

    open fun i(message: String?) = prepareLog(Log.INFO, null, message)
    open fun i(t: Throwable?) = prepareLog(Log.INFO, t, null)
    open fun i(t: Throwable?, message: String?) = prepareLog(Log.INFO, t, message)

    open fun w(message: String?) = prepareLog(Log.WARN, null, message)
    open fun w(t: Throwable?) = prepareLog(Log.WARN, t, null)
    open fun w(t: Throwable?, message: String?) = prepareLog(Log.WARN, t, message)

    open fun e(message: String?) = prepareLog(Log.ERROR, null, message)
    open fun e(t: Throwable?) = prepareLog(Log.ERROR, t, null)
    open fun e(t: Throwable?, message: String?) = prepareLog(Log.ERROR, t, message)

    /**
     * Writes one log call. The extras are passed in the order component, class, method, line;
     * missing ones are empty.
     */
    abstract fun logExtras(
        priority: Int,
        componentName: String,
        classname: String,
        methodName: String,
        line: String,
        message: String,
        t: Throwable?,
    )

    private fun prepareLog(priority: Int, t: Throwable?, message: String?) {
        // A call with neither message nor throwable writes nothing.
        val text = when {
            message.isNullOrEmpty() && t == null -> return
            message.isNullOrEmpty() -> stackTraceOf(t!!)
            t != null -> message + "\n" + stackTraceOf(t)
            else -> message
        }
        val values = extras
        logExtras(
            priority,
            values.getOrNull(0) ?: "",
            values.getOrNull(1) ?: "",
            values.getOrNull(2) ?: "",
            values.getOrNull(3) ?: "",
            text,
            t
        )
    }

    private fun stackTraceOf(t: Throwable): String {
        val writer = StringWriter(256)
        PrintWriter(writer, false).use { t.printStackTrace(it) }
        return writer.toString()
    }
}
