/*
 * Covers each outcome the connection callback can receive. Connect and disconnect carry the
 * vehicle, failure carries the error, and a generic event carries a name and a description.
 */
package com.obreno.pims.tripndrive.providers.events

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.Vehicle

sealed class ConnectionEvent {
    data class OnConnect(val vehicle: Vehicle) : ConnectionEvent()
    data class OnDisconnect(val vehicle: Vehicle) : ConnectionEvent()
    data class OnFailure(val error: VCError) : ConnectionEvent()
    data class OnEvent(val name: String, val description: String) : ConnectionEvent()
}
