/*
 * Asks the provider to clear its data, then reports success with an empty map, even when the
 * provider is null and nothing is cleared.
 */
package com.obreno.pims.o2x.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.o2x.provider.IO2XProvider

class SetClearDataCommand(val provider: IO2XProvider?) : Command() {
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        PIMSLogger.v("parameters: $parameters")

        provider?.clearData()
        success(mapOf())
        callback()
    }
}
