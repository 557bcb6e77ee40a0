/*
 * Result of a provider call: either a non-null value or a PIMSError that may be null.
 */
package com.obreno.pims.longrangeremote.mph

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class VehicleResult<out T : Any> {
    data class Success<out T : Any>(val response: T) : VehicleResult<T>()
    data class Failure<out T : Any>(val error: PIMSError?) : VehicleResult<T>()
}
