/*
 * The shared result type of the interactors. Success holds a non-null payload, and Failure holds a
 * PIMSError that may be null.
 */
package com.obreno.pims.pimsdigitalkey.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class InteractorResult<T> {
    data class Success<T : Any>(val result: T) : InteractorResult<T>()
    data class Failure<T>(val error: PIMSError?) : InteractorResult<T>()
}
