/*
 * Turns each warning-or-worse Timber log call into a LogInfo and pushes it into a shared flow. The
 * LogInfo carries the message, any throwable's stack trace, and the caller's class, method, line
 * and level label. The tryEmit result is ignored, so a record the flow cannot take without
 * suspending is lost.
 */
package com.lantera.amimobilemodule.utils.logs

import android.util.Log

import com.lantera.amimobilemodule.utils.logs.model.LogInfo

import kotlinx.coroutines.flow.MutableSharedFlow

import timber.log.Timber

/**
 * Timber tree that forwards warnings and errors, with their call site, to a flow.
 */
internal class PropagationTree(private val nextFlow: MutableSharedFlow<LogInfo>) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Android priorities rise from VERBOSE (2) to ASSERT (7); only WARN (5), ERROR (6) and
        // ASSERT pass, while everything up to INFO (4) is dropped.
        if (priority >= Log.WARN) {
            val element = getStackElement()
            nextFlow.tryEmit(
                LogInfo(
                    "$message${throwable?.stackTraceToString()?.let { "\n$it" } ?: ""}",
                    mapOf<String, Any>(
                        "className" to element.className,
                        "functionName" to element.methodName,
                        "line" to element.lineNumber,
                        "debugLevel" to getDebugLevelLabel(priority)
                    )
                )
            )
        }
    }

    /**
     * Frame 0 is this method, so CALL_STACK_INDEX counts back through log and Timber's own
     * dispatch frames to the logging caller; calling this from any other depth picks the wrong
     * frame.
     */
    private fun getStackElement(): StackTraceElement {
        val stackTrace = Throwable().stackTrace
        // Throws IllegalStateException when the trace holds CALL_STACK_INDEX frames or fewer,
        // instead of indexing out of bounds.
        check(stackTrace.size > CALL_STACK_INDEX) {
            "Synthetic stacktrace didn't have enough elements: are you using proguard?"
        }
        return stackTrace[CALL_STACK_INDEX]
    }

    /**
     * Priorities outside the six Android constants are labelled UNKNOWN rather than rejected.
     */
    private fun getDebugLevelLabel(priority: Int): String = when(priority) {
        Log.VERBOSE -> "VERBOSE"
        Log.DEBUG -> "DEBUG"
        Log.INFO -> "INFO"
        Log.WARN -> "WARN"
        Log.ERROR -> "ERROR"
        Log.ASSERT -> "ASSERT"
        else -> "UNKNOWN"
    }

    companion object {
        /**
         * Index of the logging call site in a stack trace taken inside this tree.
         */
        private const val CALL_STACK_INDEX = 6
    }
}
