/*
 * The vehicle-connection outcomes that connectionFlow emits: a vehicle became available, a vehicle
 * was lost, or a connection error occurred.
 */
package com.obreno.pims.sendtonav.vehicleconnection

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.Vehicle

sealed class ConnectionResult {
    data class Available(val vehicle: Vehicle) : ConnectionResult()
    data class Lost(val vehicle: Vehicle) : ConnectionResult()
    data class Failure(val error: VCError) : ConnectionResult()
}
