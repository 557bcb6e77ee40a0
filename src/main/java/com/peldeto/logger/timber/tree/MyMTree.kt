package com.peldeto.logger.timber.tree

import android.util.Log
import com.peldeto.logger.LogCategory
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.timber.TimberSettings
import com.peldeto.logger.timber.format.ILogFormat

/**
 * A log output writing to logcat. Each line is formatted with [formatter]; the class, method and
 * line are those of the code that called the logger, and the component is the one given with the
 * call or, when none is, the first TreeComponent whose id starts the calling class name
 * ([LogComponentName.DEFAULT] when none does).
 */
open class MyMTree<F : ILogFormat>(val formatter: F) {

    /** Set by the logger the tree is added to. */
    @Volatile
    var settings: TimberSettings? = null

    fun log(
        priority: Int,
        componentName: LogComponentName?,
        category: LogCategory?,
        message: String?,
        t: Throwable?,
        logContext: Array<String>? = null
    ) {
        if (message.isNullOrEmpty() && t == null) return
        val caller = callerOf(Throwable().stackTrace)
        val className = caller?.className?.substringAfterLast('.')?.replace(ANONYMOUS_CLASS, "") ?: "Unknown"
        val component = componentName?.value ?: componentOf(caller?.className)
        val text = formatter.format(
            priority,
            component,
            category?.value,
            className,
            caller?.methodName ?: "",
            caller?.lineNumber ?: 0,
            message ?: "",
            t,
            logContext
        )
        write(priority, component, text)
    }

    /**
     * Writes one formatted entry.
     */
    protected open fun write(priority: Int, tag: String, text: String) {
        Log.println(priority, tag, text)
    }

    /**
     * The first frame outside the logger itself and outside the configured classes to ignore.
     */
    internal fun callerOf(stack: Array<StackTraceElement>): StackTraceElement? {
        val ignored = settings?.classesToIgnore.orEmpty() + LOGGER_CLASSES + javaClass.name
        return stack.firstOrNull { element ->
            val name = element.className
            ignored.none { name == it || name.startsWith("$it$") }
        }
    }

    internal fun componentOf(className: String?): String {
        if (className == null) return LogComponentName.DEFAULT.value
        return settings?.componentNames
            ?.firstOrNull { className.startsWith(it.id) }
            ?.componentName?.value
            ?: LogComponentName.DEFAULT.value
    }

    private companion object {
        /** The logger's own classes, which are never the calling code. */
        val LOGGER_CLASSES = listOf(
            "com.peldeto.logger.MyMLogger",
            "com.peldeto.logger.timber.TimberLoggerImpl",
            "com.peldeto.logger.timber.tree.MyMTree"
        )
        val ANONYMOUS_CLASS = Regex("(\\$\\d+)+$")
    }
}
