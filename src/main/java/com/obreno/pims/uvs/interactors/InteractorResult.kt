/*
 * Wraps an interactor outcome as either a success value or a PIMSError failure.
 */
package com.obreno.pims.uvs.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class InteractorResult<out T: Any> {
   data class Success<out T: Any>(val result: T): InteractorResult<T>()
   data class Failure<out T: Any>(val error: PIMSError) : InteractorResult<T>()
}
