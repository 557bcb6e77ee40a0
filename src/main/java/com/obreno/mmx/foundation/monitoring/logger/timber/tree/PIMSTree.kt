package com.obreno.mmx.foundation.monitoring.logger.timber.tree

import android.util.Log
import com.obreno.mmx.foundation.monitoring.logger.timber.format.ILogFormat
import com.obreno.mmx.foundation.monitoring.logger.timber.tree.lib.DebugTree

/**
 * Extends DebugTree so that each log line carries the component, class, method and line taken from
 * the caller's stack frame, and prints it to logcat through the injected ILogFormat.
 */
open class PIMSTree(
    val format: ILogFormat
) : DebugTree() {

    /**
     * Log to logcat
     */
    override fun logExtras(
        priority: Int,
        componentName: String,
        classname: String,
        methodName: String,
        line: String,
        message: String,
        t: Throwable?
    ) {
        // Uses the same 4000-character cut as the file writer.
        val msg = when(message.length > 4000) {
            true -> {
                message.substring(0,4000).plus("...")
            }
            else -> message
        }
        Log.println(priority, extras[1], format.format(priority, componentName, classname, methodName, line, msg, t))
    }

    /**
     * Extract the component, class and method name
     */
    protected override fun createStackElementTag(element: StackTraceElement): Array<String> {
        // The result holds four values: index 0 is the component, 1 the class with any trailing $
        // segment removed, 2 the method, and 3 the line number. For a frame whose method is
        // invoke, the part after the last $ of the class name is used as the method name.
        val className = super.createStackElementTag(element).firstOrNull() ?: "Unknown"
        val fullname = element.className
        val values: Array<String> = arrayOf(extractComponent(className, fullname),
            className.substringBeforeLast("$"),
            if(element.methodName  == "invoke") className.substringAfterLast("$") else element.methodName.toString(),
            element.lineNumber.toString())
        return values
    }

    private fun extractComponent(classname: String, fullname: String) : String {
        // Example with a component "a.b": "a.b.login.LoginVM" loses "a.b." to give
        // "login.LoginVM", is cut after the first dot to give "login", has its dots removed and is
        // capitalized, so the result is "PIMSLogin". When no component matches, the package is
        // used instead, so "x.y.Foo" with class "Foo" gives "x.y".
        return components.firstOrNull {
            fullname.contains(it)
            }?.run {
                "PIMS"+fullname.replace("$this.", "").replaceAfter(".","").replace(".","").capitalize()
            } ?: run { fullname.removeSuffix(".$classname")}
    }
}
