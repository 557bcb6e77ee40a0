/*
 * Reads the stored fuel and electricity prices for the session's vehicle and user and returns them
 * in the success map. It first checks the VIN from the vehicle session manager, then the customer
 * id from the owning TripAndDriveComponent, and fails with a different error for each. Only when
 * both are present does it query dbProvider.getPrices. Every path out of execute ends with one
 * call to callback.
 */
package com.obreno.pims.tripndrive.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.tripndrive.manager.TripAndDriveComponent
import com.obreno.pims.tripndrive.models.TNDError
import com.obreno.pims.tripndrive.providers.results.PriceResult
import com.obreno.pims.tripndrive.providers.results.TNDResult

/**
 * Notifies the caller about the stored fuel and electricity prices
 * of the current user's vehicle.
 */
class PriceGetCommand(private val vehicleSessionManager: IVehicleSessionManager) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val vin = vehicleSessionManager.userVIN
        // An empty VIN is rejected the same way as a missing one.
        if (vin.isNullOrEmpty()) {
            val error = PIMSFoundationError.paramNotSet("vin")
            PIMSLogger.w(error.toString())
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
        PIMSLogger.d("user: $user, vin: $vin")
        val priceResult = (componentReference?.get() as? TripAndDriveComponent)?.dbProvider?.getPrices(vin, user)
        PIMSLogger.d("priceResult: $priceResult")
        // A null result, which comes from a missing component or dbProvider, reports neither
        // success nor failure.
        when (priceResult) {
            null -> {}
            is TNDResult.Success<*> -> {
                // If a Success holds a response that is not a PriceResult, this cast throws
                // ClassCastException.
                val priceSuccess = priceResult.response as PriceResult
                success(mapOf("priceFuel" to priceSuccess.priceFuel, "priceElectric" to priceSuccess.priceElectric))
            }
            is TNDResult.Failure -> failure(TNDError.getPriceError.asMap())
        }
        callback()
    }
}
