/*
 * Contract to start a vehicle service for a VIN with mode, reception, command and completion
 * callback, stop it, and clear data.
 */
package com.obreno.pims.o2x.provider

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.pims.o2x.commands.Reception
import com.obreno.pims.o2x.models.StartServiceMode

interface IO2XProvider {
    fun clearData()
    fun startService(vin: String, mode: StartServiceMode, reception: Reception, command: Command, callback: () -> Unit)
    fun stopService()
}
