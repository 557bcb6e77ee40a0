/*
 * Returns the saved VIN from the data-manager helper as a success map under key "vin", then
 * invokes the callback; there is no failure path.
 */
package com.obreno.pims.o2x.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.o2x.utils.O2XDataManagersUtils

class GetVINCommand(private val dataManagersUtils: O2XDataManagersUtils) : Command() {
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val vin = dataManagersUtils.getSavedVin()
        PIMSLogger.d("vin: $vin")
        success(mapOf("vin" to vin))
        callback()
    }
}
