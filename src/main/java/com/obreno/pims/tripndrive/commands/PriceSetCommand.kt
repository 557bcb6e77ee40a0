/*
 * Validates and stores the fuel and electricity prices for the session's vehicle and user. The
 * checks run in a fixed order: VIN, priceFuel, priceElectric, then customer id. The first check
 * that fails reports its error, calls callback and returns, so the later checks and the write
 * never run. Once all checks pass, both prices are passed to dbProvider.setPrices as Floats.
 */
package com.obreno.pims.tripndrive.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.tripndrive.manager.TripAndDriveComponent
import com.obreno.pims.tripndrive.models.TNDError
import com.obreno.pims.tripndrive.providers.results.TNDResult
import com.obreno.pims.tripndrive.utils.extensions.hasPrice

/**
 * Stores the fuel and electricity prices given in the "priceFuel" and
 * "priceElectric" parameters for the current user's vehicle.
 */
class PriceSetCommand(private val vehicleSessionManager: IVehicleSessionManager) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val vin = vehicleSessionManager.userVIN
        if (vin.isNullOrEmpty()) {
            val error = PIMSFoundationError.paramNotSet("vin")
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }
        // These are declared outside the try blocks so the parsed values stay in scope for the log
        // and the write below.
        var fuelParam: Number? = null
        var electricParam: Number? = null
        // Check fuelPrice & get priceFuel
        try {
            // hasPrice either returns the price or throws a PIMSError, and that error's map
            // becomes the failure payload.
            fuelParam = parameters.hasPrice("priceFuel")
        } catch (error: PIMSError) {
            PIMSLogger.w("'priceFuel' parameter not found or invalid")
            failure(error.asMap())
            callback()
            return
        }
        // Check electricityPrice & get priceElec
        try {
            electricParam = parameters.hasPrice("priceElectric")
        } catch (error: PIMSError) {
            PIMSLogger.w("'priceElectric' parameter not found or invalid")
            failure(error.asMap())
            callback()
            return
        }
        val user = (componentReference?.get() as? TripAndDriveComponent)?.customerId
        if (user == null) {
            val error = TNDError.invalidConfig("UserSession")
            PIMSLogger.w("user not found")
            failure(error.asMap())
            callback()
            return
        }
        PIMSLogger.d("user: $user, vin: $vin, fuelPrice: $fuelParam, electricPrice: $electricParam")
        // toFloat() narrows each Number to Float, so a Double such as 1.239 keeps only Float
        // precision; a null price stays null.
        val setResult =
            (componentReference?.get() as? TripAndDriveComponent)?.dbProvider?.setPrices(
                vin, user, fuelParam?.toFloat(), electricParam?.toFloat()
            )
        PIMSLogger.d("setResult: $setResult")
        // Unlike the get command, a provider failure here passes its own error on to the caller.
        when (setResult) {
            null -> {}
            is TNDResult.Success<*> -> success()
            is TNDResult.Failure -> failure(setResult.error.asMap())
        }
        callback()
    }
}
