/*
 * Appends one formatted entry to the tree's current file. Nothing is written when the file is
 * null, and any exception goes to logcat instead of reaching the caller.
 */
package com.obreno.mmx.foundation.monitoring.logger.timber.tree

import android.util.Log
import java.io.File

/**
 * Log to file
 */
internal fun logExtras(
    message: String,
    tree: FileRollingTree,
    priority: Int,
    componentName: String,
    classname: String,
    methodName: String,
    line: String,
    t: Throwable?
) {
    try {
        // A 5000-character message becomes its first 4000 characters plus "...", 4003 in all.
        val msg = when(message.length > 4000) {
            true -> {
                message.substring(0,4000).plus("...")
            }
            else -> message
        }
        tree.file?.appendText(tree.format.format(priority, componentName, classname, methodName, line, msg, t))
    } catch (e: Exception) {
        Log.e("FileRollingTree", "Error while logging into file", e)
    }
}
