/*
 * Models the three connection outcomes passed to listeners: a vehicle connected, a vehicle
 * disconnected, or a failure carrying its error.
 */
package com.obreno.pims.btconnectivity.providers.events

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.Vehicle

sealed class ConnectionEvent {
    data class OnConnect(val vehicle: Vehicle) : ConnectionEvent()
    data class OnDisconnect(val vehicle: Vehicle) : ConnectionEvent()
    data class OnFailure(val error: VCError) : ConnectionEvent()
}
