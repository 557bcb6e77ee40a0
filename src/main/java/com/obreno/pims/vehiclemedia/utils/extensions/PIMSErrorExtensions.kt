/*
 * Logs the error as a warning, fails the command with the error's map form, and then runs the
 * callback, always in that order.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

internal fun PIMSError.logAndReportError(command: Command, callback: () -> Unit) {
    PIMSLogger.w(this)
    command.failure(asMap())
    callback()
}
