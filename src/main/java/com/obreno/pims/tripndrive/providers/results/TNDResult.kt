package com.obreno.pims.tripndrive.providers.results

import com.obreno.mmx.foundation.monitoring.PIMSError

/**
 * Outcome of a Trip and Drive operation: the response, or the error that stopped it.
 */
sealed class TNDResult<T> {
    data class Success<T>(val response: T) : TNDResult<T>()
    data class Failure<T>(val error: PIMSError) : TNDResult<T>()
}
