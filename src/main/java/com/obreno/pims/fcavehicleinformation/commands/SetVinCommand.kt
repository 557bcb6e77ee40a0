/*
 * Checks the "vin" request parameter and stores it as userVIN on the component's
 * vehicleSessionManager. The checks run in this order: component type, presence, String type,
 * non-blank, and then DataValidation.isValidVIN. The first check that fails logs its error, calls
 * failure and callback(), and returns. Only a value that passes every check reaches success.
 */
package com.obreno.pims.fcavehicleinformation.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.pims.fcavehicleinformation.VehicleInformationComponent

/**
 * Command that enables to manually set the VIN of the vehicle.
 *
 * Contains one mandatory request parameter String.
 * - vin: the vehicle VIN.
 *
 */
class SetVinCommand() : Command() {
    override suspend fun execute(callback: () -> Unit) {

        PIMSLogger.v("")

        val component = componentReference?.get()
        if (component !is VehicleInformationComponent) {
            PIMSFoundationError.facadeNotInit.apply {
                PIMSLogger.w(this)
                failure(this.asMap())
                callback()
            }
            // Returning here lets component be smart-cast to VehicleInformationComponent where
            // userVIN is set below.
            return
        }

        var vin: String

        try {
            val params = parameters
            // A null map, an empty map or an absent key all count as missing, whereas {"vin": 123}
            // passes this check and fails the String check as invalid.
            if (params == null || params.isEmpty() || !params.containsKey("vin")) {
                throw "vin".toMissingParamError()
            }
            val value = params["vin"]
            if (value !is String) {
                throw "vin".toInvalidParamError()
            }
            // A blank string such as "   " is reported as missing, not as invalid.
            if (value.isBlank()) {
                throw "vin".toMissingParamError()
            }
            vin = value

        } catch (error: PIMSError) {
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }

        // The format check only sees a non-blank String.
        if (!DataValidation.isValidVIN(vin)) {
            PIMSFoundationError.invalidParameter("vin").apply {
                PIMSLogger.w(this)
                failure(this.asMap())
                callback()
            }
        } else {

            PIMSLogger.d("vin: $vin")
            // The VIN is stored before success is signalled.
            component.vehicleSessionManager.userVIN = vin
            success()
            callback()
        }
    }
}
