/*
 * Fetches vehicle information for the current user's VIN and reports it to the command's caller.
 * After confirming that the attached component is a PIMSDigitalKeyComponent, it reads the VIN from
 * the vehicle session manager and passes it to GetVehicleInformationInteractor. A Success result
 * is reported as a serialized success map, and a Failure result as an error map. A missing VIN or
 * the wrong component also produces a failure map, and the callback runs at the end.
 */
package com.obreno.pims.pimsdigitalkey.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.pimsdigitalkey.PIMSDigitalKeyComponent
import com.obreno.pims.pimsdigitalkey.extensions.serializeToMap
import com.obreno.pims.pimsdigitalkey.interactors.GetVehicleInformationInteractor
import com.obreno.pims.pimsdigitalkey.interactors.InteractorResult

/**
 * Command to retrieve the vehicle information for the user VIN.
 *
 * @property interactor the [GetVehicleInformationInteractor] fetching the information
 * @property vehicleSessionManager[IVehicleSessionManager] to retrieve user VIN
 */
class GetVehicleInformationCommand(
    private val interactor: GetVehicleInformationInteractor,
    private val vehicleSessionManager: IVehicleSessionManager): Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val gci = componentReference?.get()
        // A null component reference, or one holding another type, falls to the facadeNotInit
        // branch.
        if (gci is PIMSDigitalKeyComponent) {
            vehicleSessionManager.userVIN?.let { vin ->
                val result = interactor.execute(vin).dLog()
                val pair = result
                when(pair) {
                    is InteractorResult.Success -> success(pair.result.serializeToMap())
                    is InteractorResult.Failure -> failure(pair.error.asMap())
                }
            } ?: run {

                // With no VIN in the session, the interactor is skipped and a vin paramNotSet
                // error is reported.
                failure(PIMSFoundationError.paramNotSet("vin").wLog().asMap())
            }
        } else {
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
        }
        // Reached on every path, after success or failure has been recorded.
        callback()
    }
}
