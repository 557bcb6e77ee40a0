/*
 * Turns VehicleConnectionManager's connection callbacks into a cold Flow of ConnectionResult
 * values. Each collection registers its own callback when it starts and removes that callback when
 * the collector's scope closes, so events reach only active collectors. Availability, loss and
 * errors each map to one ConnectionResult case. trySend never suspends the caller; if the channel
 * cannot take a value, it reports a failure that is not acted on.
 */
package com.obreno.pims.tripndrive.providers.flows

import com.obreno.cd2.vehicleconnection.VehicleConnectionManager
import com.obreno.cd2.vehicleconnection.callbacks.VehicleConnectionCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.tripndrive.providers.results.ConnectionResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Provide flow for vehicle connection changes : available or lost
 */
val connectionFlow: Flow<ConnectionResult> = callbackFlow {
    // Callback to receive vehicle connection or disconnection events
    val vcCallback = object : VehicleConnectionCallback {
        override fun onVehicleAvailable(vehicle: Vehicle) {
            PIMSLogger.d("onVehicleAvailable: $vehicle")
            trySend(ConnectionResult.Available(vehicle)).isSuccess
        }

        override fun onVehicleLost(vehicle: Vehicle) {
            PIMSLogger.d("onVehicleLost: $vehicle")
            trySend(ConnectionResult.Lost(vehicle)).isSuccess
        }

        override fun onError(error: VCError) {
            PIMSLogger.w("error:: $error")
            // An error is sent as an ordinary value rather than closing the channel, so collection
            // goes on after it.
            trySend(ConnectionResult.Failure(error)).isSuccess
        }
    }
    PIMSLogger.i("start connection flow subscription")
    VehicleConnectionManager.addCallback(vcCallback)
    // awaitClose keeps the producer suspended until the collector cancels. Without it,
    // callbackFlow would throw once the block returned. Removing the callback here is what stops
    // events after collection ends.
    awaitClose {
        PIMSLogger.i("flow.closed removing callback")
        VehicleConnectionManager.removeCallback(vcCallback)
    }
}
