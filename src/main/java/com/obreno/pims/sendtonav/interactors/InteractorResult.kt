/*
 * The outcome of an interactor: Success with an optional response, or Failed with a PIMSError.
 */
package com.obreno.pims.sendtonav.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class InteractorResult<out T> {
    internal data class Success<out T>(val response: T?) : InteractorResult<T>()
    internal data class Failed<out T>(val error: PIMSError) : InteractorResult<T>()
}
