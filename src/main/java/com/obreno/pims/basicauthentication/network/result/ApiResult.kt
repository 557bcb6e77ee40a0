package com.obreno.pims.basicauthentication.network.result

import com.obreno.mmx.foundation.monitoring.PIMSError

/**
 * Result of an API call: either a typed response or a PIMSError, never both.
 */
sealed class ApiResult<out T> {

    /**
     * Success state.
     * @param [response] is the response from the API, contained in the endpoint
     */
    data class Success<out T>(val response: T) : ApiResult<T>() {
        override fun toString() = "${Success::class.java.simpleName}($response)"
    }

    /**
     * Error state.
     * @param [error] is the error from the API, contained in the endpoint
     */
    data class Failure(val error: PIMSError) : ApiResult<Nothing>() {
        override fun toString() = "${Failure::class.java.simpleName}($error)"
    }

    /**
     * Both subclasses override toString, so each branch runs the subclass version.
     */
    override fun toString(): String =
            when (this) {
                is Success<*> -> toString()

                is Failure -> toString()
            }

}
