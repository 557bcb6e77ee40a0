/*
 * Checks the VIN given in the command's parameters and stores it as the session's user VIN. The
 * command fails with facadeNotInit when the component is not a PIMSVehicleInformationComponent. It
 * fails with a missing or invalid parameter error when the vin entry is absent, not a String or
 * blank, and with invalidParameter when the trimmed value fails DataValidation.isValidVIN. Every
 * path reports success or failure, then calls callback and returns.
 */
package com.obreno.pims.vehicleinformation.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.pims.vehicleinformation.PIMSVehicleInformationComponent

/**
 * to set the vin
 */
class SetVinCommand : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // get only if init is done
        val component =
            (componentReference?.get() as? PIMSVehicleInformationComponent) ?: kotlin.run {
                PIMSFoundationError.facadeNotInit.let {
                    PIMSLogger.w(it)
                    failure(it.asMap())
                    callback()
                    return
                }
            }

        val vin: String = try {
            val parameters = parameters ?: throw "vin".toMissingParamError()
            // A null map, an empty map and a map without the vin key all give the same
            // missing-parameter error.
            if (parameters.isEmpty() || !parameters.containsKey("vin")) {
                throw "vin".toMissingParamError()
            }
            val value = parameters["vin"] as? String ?: throw "vin".toInvalidParamError()
            // A blank string counts as missing, not invalid, so a value of only spaces gives the
            // missing-parameter error.
            if (value.isBlank()) {
                throw "vin".toMissingParamError()
            }
            // The value is trimmed before it is checked and stored, so " ABC " goes on as "ABC".
            value.dLog()
                .trim().dLog("trimmed vin: ")
        } catch (exception: PIMSError) {
            PIMSLogger.w(exception)
            failure(exception.asMap())
            callback()
            return
        }

        vin.also {
            if (!DataValidation.isValidVIN(it)) {
                PIMSFoundationError.invalidParameter("vin")
                    .let {
                        PIMSLogger.w(it)
                        failure(it.asMap())
                        callback()
                        return
                    }
            }
        }

        // This line is reached only after every check above has passed.
        component.vehicleSessionManager.userVIN = vin

        success()
        callback()
    }
}
