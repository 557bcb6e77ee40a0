package com.obreno.pims.basicauthentication.network

import java.io.IOException

/**
 * Outcome of a Retrofit call made through NetworkResponseAdapterFactory: the body of a successful
 * answer, or why it failed.
 *
 * @param T type of a successful body
 * @param E type of the body of an error answer
 */
sealed class NetworkResponse<out T : Any, out E : Any> {

    data class Success<T : Any>(val body: T) : NetworkResponse<T, Nothing>()

    sealed class Failed<out E : Any> : NetworkResponse<Nothing, E>() {
        /**
         * The server answered with a non-2xx code.
         */
        data class ServerError<E : Any>(val code: Int, val body: E?) : Failed<E>()

        /**
         * The request could not be carried out: no connectivity, timeout, missing body...
         */
        data class NetworkError(val error: IOException) : Failed<Nothing>()

        /**
         * Any other failure, e.g. a body that could not be converted.
         */
        data class UnknownError(val error: Throwable) : Failed<Nothing>()
    }
}
