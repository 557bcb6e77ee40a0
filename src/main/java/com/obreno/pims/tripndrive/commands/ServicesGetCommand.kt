package com.obreno.pims.tripndrive.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.ConnectionStatus
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager

/**
 * ServicesGetCommand Class allows to retrieve the trip and drive service Activation status.
 *
 * @property vehicleSessionManager an [IVehicleSessionManager] The vehicle session manager used to give us the information about the current vehicle connection.
 * @constructor Creates an instance of [ServicesGetCommand]
 */
internal class ServicesGetCommand (private val vehicleSessionManager: IVehicleSessionManager?) : Command() {

    /**
     * Executes the services options and invokes the [callback].
     *
     * @param callback a function that will be called once the command execution finishes.
     */
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // Discovering counts as enabled, the same as Connected; a null session manager gives
        // false.
        val connected: Boolean = vehicleSessionManager?.connectionStatus == ConnectionStatus.Connected || vehicleSessionManager?.connectionStatus == ConnectionStatus.Discovering
        PIMSLogger.d("service isEnabled: $connected")

        // The status is always reported as a success under the single key "tripNDrive", even when
        // false.
        success(mapOf("tripNDrive" to connected))

        callback()
    }
}
