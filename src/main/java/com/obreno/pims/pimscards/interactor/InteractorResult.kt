/*
 * Outcome of a use case: a non-null result on success, or an optional PIMSError on failure.
 */
package com.obreno.pims.pimscards.interactor

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class InteractorResult<T> {
    data class Success<T : Any>(val result: T) : InteractorResult<T>()
    data class Failure<T>(val error: PIMSError?) : InteractorResult<T>()
}
