package com.obreno.pims.strongauthentication.interactors

import com.obreno.mmx.foundation.monitoring.PIMSError

/**
 * A convenience class for interactor classes that can use either success or error
 */
sealed class ResultInteractor<T> {
    /**
     * T must be non-null, so a success never holds a null result.
     */
    data class Success<T: Any>(val result: T): ResultInteractor<T>()
    data class Failure<T: Any>(val error: PIMSError): ResultInteractor<T>()
}
