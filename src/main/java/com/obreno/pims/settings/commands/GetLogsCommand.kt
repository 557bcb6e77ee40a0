/*
 * Collects the absolute path of every file from logger.getAllFiles in iteration order, reports the
 * list under "logPaths" and then invokes callback; no files gives an empty list.
 */
package com.obreno.pims.settings.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.monitoring.logger.ILogger
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class GetLogsCommand (private val logger: ILogger = PIMSLogger): Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        val arrayList = arrayListOf<String>()
        logger.getAllFiles().forEach { file -> arrayList.add(file.absolutePath)}

        success(mapOf("logPaths" to arrayList))
        callback()
    }
}
