/*
 * Contract for the logger facade: configure it with LogSettings and an optional folder, add custom
 * trees, manage its log files, and log at five levels, each taking a message, a throwable, or
 * both.
 */
package com.obreno.mmx.foundation.monitoring.logger

import com.obreno.mmx.foundation.monitoring.logger.timber.tree.PIMSTree
import java.io.File

interface ILogger {

    /**
     * Add your tree to the logging system as an additional custom tree.
     * @param tree A custom declared PIMSTree.
     */
    fun addLogger(tree: PIMSTree)

    /**
     * folderPath may be omitted and then defaults to null.
     */
    fun configure(settings: LogSettings, folderPath: String? = null)

    fun getLastFile(): File?

    fun getAllFiles(): Array<File>

    fun createNewFile()

    fun getMaxFiles(): Int

    fun d(message: String?)
    fun d(t: Throwable?)
    fun d(t: Throwable?, message: String?)
    fun e(message: String?)
    fun e(t: Throwable?)
    fun e(t: Throwable?, message: String?)
    fun i(message: String?)
    fun i(t: Throwable?)
    fun i(t: Throwable?, message: String?)
    fun w(message: String?)
    fun w(t: Throwable?)
    fun w(t: Throwable?, message: String?)
    fun v(message: String?)
    fun v(t: Throwable?)
    fun v(t: Throwable?, message: String?)
}
