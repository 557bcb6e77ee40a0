package com.obreno.pims.tripndrive.providers.results

import com.obreno.cd2.vehicleconnection.model.VCError

/**
 * Outcome of a call to the vehicle connection.
 */
sealed class VCResult<T> {
    data class Success<T>(val value: T) : VCResult<T>()
    data class Failure<T>(val error: VCError) : VCResult<T>()
}
