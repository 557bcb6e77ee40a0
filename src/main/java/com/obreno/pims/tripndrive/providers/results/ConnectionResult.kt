package com.obreno.pims.tripndrive.providers.results

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.Vehicle

/**
 * Vehicle connection change: vehicle available, vehicle lost, or a VCError.
 */
sealed class ConnectionResult {
    data class Available(val vehicle: Vehicle) : ConnectionResult()
    data class Lost(val vehicle: Vehicle) : ConnectionResult()
    data class Failure(val error: VCError) : ConnectionResult()
}
