/*
 * Wraps VehicleConnectionManager's callback interface in a cold Flow of ConnectionResult. Each
 * collector registers its own callback. That callback logs every availability, loss or error event
 * and offers it to the channel. The callback is removed when the collector is cancelled or the
 * flow closes.
 */
package com.obreno.pims.sendtonav.vehicleconnection

import com.obreno.cd2.vehicleconnection.VehicleConnectionManager
import com.obreno.cd2.vehicleconnection.callbacks.VehicleConnectionCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

val connectionFlow: Flow<ConnectionResult> = callbackFlow<ConnectionResult> {
    val vcCallback = object : VehicleConnectionCallback {
        override fun onVehicleAvailable(vehicle: Vehicle) {
            PIMSLogger.d("onVehicleAvailable: $vehicle")
            // trySend never suspends the manager's callback; if the channel is full or closed, its
            // failure result is ignored and the event is dropped.
            trySend(ConnectionResult.Available(vehicle))
        }

        override fun onVehicleLost(vehicle: Vehicle) {
            PIMSLogger.d("onVehicleLost: $vehicle")
            trySend(ConnectionResult.Lost(vehicle))
        }

        override fun onError(error: VCError) {
            PIMSLogger.w("error:: $error")
            trySend(ConnectionResult.Failure(error))
        }

    }
    PIMSLogger.i("start connection flow subscription")
    // awaitClose below keeps the producer suspended, so registered events keep flowing until
    // cancellation; callbackFlow fails without it.
    VehicleConnectionManager.addCallback(vcCallback)
    // Unregister the callback once the collector goes away
    awaitClose {
        PIMSLogger.i("flow.closed removing callback")
        VehicleConnectionManager.removeCallback(vcCallback)
    }
}
