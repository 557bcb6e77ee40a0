/*
 * Wraps an interactor outcome as either typed data or a possibly null PIMSError.
 */
package com.obreno.pims.userinformation.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class InteractorsResult<T> {
    data class Success<T>(val data: T) : InteractorsResult<T>()
    data class Failure<T>(val error: PIMSError?) : InteractorsResult<T>()
}
