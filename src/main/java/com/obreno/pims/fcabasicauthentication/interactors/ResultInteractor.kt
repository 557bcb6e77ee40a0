/*
 * Holds an interactor's outcome: Success wraps a non-null result, and Failure holds a PIMSError
 * that may be null.
 */
package com.obreno.pims.fcabasicauthentication.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError

@Suppress("UNCHECKED_CAST")
sealed class ResultInteractor<out T> {
    data class Success<out T : Any>(val result: T) : ResultInteractor<T>()
    data class Failure<out T>(val error: PIMSError?) : ResultInteractor<T>()
}
