/*
 * Reports whether the vehicle session is connected, as one boolean under the "sendtonav" key, and
 * never reports failure.
 */
package com.obreno.pims.sendtonav.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.ConnectionStatus
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager

internal class GetServiceStatusCommand(
    val vehicleSessionManager: IVehicleSessionManager?
) : Command() {
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        // A null session manager, or any status other than Connected, yields false.
        success(
            mapOf(
                "sendtonav" to (vehicleSessionManager?.connectionStatus == ConnectionStatus.Connected)
            )
        )
        callback()
    }
}
