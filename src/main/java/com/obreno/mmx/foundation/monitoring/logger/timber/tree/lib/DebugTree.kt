package com.obreno.mmx.foundation.monitoring.logger.timber.tree.lib

import android.util.Log
import com.obreno.mmx.foundation.monitoring.logger.LoggerImpl
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.monitoring.logger.timber.tree.PIMSTree
import java.util.logging.Logger
import java.util.regex.Pattern

/**
 *  [Tree] implementation for debug builds. It augments logs with a
 *  tag based on the class they were logged from .
 *
 */
open class DebugTree : Tree() {

    /**
     * Fully qualified names of logging frames skipped on the stack walk, so the tag names the real
     * caller instead of the logger.
     */
    val fqcnIgnore = listOf(
        "com.obreno.mmx.foundation.monitoring.logger.LoggerImpl\$configure\$2",
        "com.obreno.mmx.foundation.monitoring.logger.LoggerImpl\$Timber",
        "com.obreno.mmx.foundation.monitoring.logger.LoggerImpl\$Timber\$Forest",
        "com.obreno.mmx.foundation.extensions.ErrorsExtensionsKt",
        DebugTree::class.java.name,
        PIMSTree::class.java.name,
        Tree::class.java.name,
        LoggerImpl::class.java.name,
        Logger::class.java.name,
        PIMSLogger::class.java.name,
    )

    /**
     * Extract the tag which should be used for the message from the `element`. By default
     * this will use the class name without any anonymous class suffixes (e.g., `Foo$1`
     * becomes `Foo`).
     */
    protected open fun createStackElementTag(element: StackTraceElement): Array<String> {
        var tag = element.className
        // e.g. "com.a.Foo$1$2" becomes "Foo$1$2" here, then "Foo" once the pattern strips every
        // trailing "$<digits>" group.
        tag = tag.substringAfterLast('.')
        val m = ANONYMOUS_CLASS.matcher(tag)
        if (m.find()) {
            tag = m.replaceAll("")
        }
        return arrayOf(tag)
    }

    internal override fun getExtras(): Array<out String?> {
        var extras = super.getExtras()
        // The stack is walked only when the parent supplies no extras.
        if (extras == null) {
            extras =
                Throwable().stackTrace.first { !fqcnIgnore.contains(it.className) }.let {
                    createStackElementTag(
                        it
                    )
                }
        }
        return extras
    }

    override fun getComponents(): List<String?>? {
        return super.getComponents()
    }

    override fun logExtras(
        priority: Int,
        componentName: String,
        classname: String,
        methodName: String,
        line: String,
        message: String,
        t: Throwable?,
    ) {
        var message = message
        // Longer messages are cut to 4000 chars plus "...", so at most 4003 reach Log.println.
        if (message.length > MAX_LOG_LENGTH) {
            message = message.substring(0, MAX_LOG_LENGTH) + "..."
        }
        Log.println(priority, getExtras().let { extras -> extras.getOrElse(1) { extras[0] } }, message)
    }

    companion object {
        /** @suppress  */
        const val MAX_LOG_LENGTH = 4000
        private const val MAX_TAG_LENGTH = 23
        /**
         * Matches one or more "$<digits>" groups at the end of the name.
         */
        private val ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$")
    }
}
