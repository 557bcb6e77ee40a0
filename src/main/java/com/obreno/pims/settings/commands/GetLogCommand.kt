/*
 * Reports the absolute path of the logger's last file under "logPath", with null there when
 * getLastFile returns null, then invokes callback.
 */
package com.obreno.pims.settings.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.monitoring.logger.ILogger
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

class GetLogCommand (private val logger: ILogger = PIMSLogger): Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        success(mapOf("logPath" to logger.getLastFile()?.absolutePath))
        callback()
    }
}
