/*
 * An outcome is either a Success carrying a string or a Failure whose error may be null.
 */
package com.obreno.mmx.foundation.vehicleSession

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class VehicleResponse {
    data class Success(val value: String): VehicleResponse()
    data class Failure(val error: PIMSError?): VehicleResponse()
}
