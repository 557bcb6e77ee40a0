/*
 * Wraps an outcome as Success with non-null data or as Failure with a PIMSError that may be null.
 */
package com.obreno.mmx.pushnotification.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class ResultInteractor<out T> {
    data class Success<out T : Any>(val data: T) : ResultInteractor<T>()
    data class Failure<out T>(val error: PIMSError?) : ResultInteractor<T>()
}
