package com.obreno.pims.fcastrongauthentication.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError

/**
 * The result of an interactor call.
 *
 */
internal sealed class ResultInteractor<out T> {

    /**
     * The result of the interactor process as a success.
     */
    data class Success<out T : Any>(val result: T) : ResultInteractor<T>()

    /**
     * The result of the interactor process as an error.
     */
    data class Failure<out T>(val error: PIMSError?) : ResultInteractor<T>()

}
