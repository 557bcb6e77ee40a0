/*
 * Subscribes to connectionFlow as soon as it is constructed and turns each ConnectionResult into a
 * ConnectionEvent for the supplied callback. Availability is reported only for the session user's
 * VIN, while loss and failure are forwarded unconditionally. Collection runs in the given scope,
 * so cancelling that scope stops it and unregisters the flow's callback.
 */
package com.obreno.pims.sendtonav.vehicleconnection

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.sendtonav.interactors.cea.ConnectionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ConnectionProcessor(
    val scope: CoroutineScope,
    private val callback: (ConnectionEvent) -> Unit,
    private val vehicleSessionManager: IVehicleSessionManager
) {

    init {
        // onConnectionChange returns once it has launched the collector in scope, so this outer
        // coroutine ends at once while collection continues in its own job.
        this.scope.launch {
            onConnectionChange()
        }
    }

    private suspend fun onConnectionChange() = scope.launch {
        connectionFlow
            .collect { event ->
                if (isActive) {
                    PIMSLogger.d("event: $event")
                    when (event) {
                        is ConnectionResult.Available -> {
                            PIMSLogger.d("vehicle: ${event.vehicle}")
                            PIMSLogger.d("userVIN: ${vehicleSessionManager.userVIN}")
                            // Only report vehicles matching the user's VIN
                            if (vehicleSessionManager.userVIN.equals(event.vehicle.vin, false)) {
                                // Reached only on an exact, case-sensitive VIN match; any other
                                // vehicle is logged above and dropped.
                                callback(ConnectionEvent.OnConnect(event.vehicle))
                            }
                        }
                        is ConnectionResult.Lost -> callback(ConnectionEvent.OnDisconnect(event.vehicle))
                        is ConnectionResult.Failure -> {
                            // Failures are logged as warnings and then passed on unchanged.
                            PIMSLogger.w("onConnectionChange::Failure error: ${event.error}")
                            callback(ConnectionEvent.OnFailure(event.error))
                        }
                    }
                }
            }
    }
}
