/*
 * Sealed set of events a vehicle connection can report, so a when over ConnectionEvent can cover
 * connect, disconnect, failure and named events exhaustively.
 */
package com.obreno.pims.sendtonav.interactors.cea

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.Vehicle

sealed class ConnectionEvent {

    data class OnConnect(val vehicle: Vehicle) : ConnectionEvent()

    data class OnDisconnect(val vehicle: Vehicle) : ConnectionEvent()

    data class OnFailure(val error: VCError) : ConnectionEvent()

    data class OnEvent(val name: String, val description: String) : ConnectionEvent()
}
