/*
 * Reports a vehicle as available or lost, or carries a connection error; being sealed, a when over
 * it can be exhaustive.
 */
package com.obreno.pims.btconnectivity.models

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.Vehicle

sealed class VehicleStatusResult {
    data class Available(val vehicle: Vehicle) : VehicleStatusResult()
    data class Lost(val vehicle: Vehicle) : VehicleStatusResult()
    data class Failure(val error: VCError) : VehicleStatusResult()
}
