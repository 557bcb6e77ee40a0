/*
 * Turns the callback interface of VehicleConnectionManager into a cold Flow of ConnectionResult
 * values. Each collector registers its own callback, whose three methods map availability, loss
 * and errors to Available, Lost and Failure results. That callback stays registered only while the
 * collection runs.
 */
package com.obreno.pims.btconnectivity.providers.flows

import com.obreno.cd2.vehicleconnection.VehicleConnectionManager
import com.obreno.cd2.vehicleconnection.callbacks.VehicleConnectionCallback
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.btconnectivity.providers.results.ConnectionResult

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

val connectionFlow: Flow<ConnectionResult> =
    callbackFlow {
        val vcCallback =
            object : VehicleConnectionCallback {
                override fun onVehicleAvailable(vehicle: Vehicle) {
                    PIMSLogger.d("onVehicleAvailable: $vehicle")
                    // trySend never suspends, so a result is dropped instead of blocking the
                    // caller when the channel buffer is full or already closed.
                    trySend(ConnectionResult.Available(vehicle = vehicle))
                }

                override fun onVehicleLost(vehicle: Vehicle) {
                    PIMSLogger.d("onVehicleLost: $vehicle")
                    trySend(ConnectionResult.Lost(vehicle = vehicle))
                }

                override fun onError(error: VCError) {
                    PIMSLogger.w("error:: $error")
                    trySend(ConnectionResult.Failure(error = error))
                }
            }

        VehicleConnectionManager.addCallback(vcCallback)

        // Suspends until the collector cancels or the channel closes, then unregisters the
        // callback; without this block the callback would outlive the flow.
        awaitClose {
            PIMSLogger.i("flow.closed removing callback")
            VehicleConnectionManager.removeCallback(vcCallback)
        }
    }
