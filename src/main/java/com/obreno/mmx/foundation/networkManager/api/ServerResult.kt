/*
 * Result type for network calls. Success carries the body, status code and headers, while the
 * Failed subtypes separate HTTP error replies, network faults, missing parameters, other errors
 * and absent data.
 */
package com.obreno.mmx.foundation.networkManager.api

import io.ktor.http.Headers

/**
 * Nothing in the unused type slot lets a Success or a Failed stand as a ServerResult of any T and
 * U.
 */
sealed class ServerResult<out T : Any, out U> {

    data class Success<out T : Any>(val body: T, val headers: Headers? = null, val code: Int) : ServerResult<T, Nothing>()

    sealed class Failed<out U> : ServerResult<Nothing, U>() {

        data class ServerError<out U>(val body: U, val code: Int, val headers: Map<String, Any>? = null, val description: String? = null) : Failed<U>()
        data class NetworkError(val error: Exception) : Failed<Nothing>() {
            /**
             * Defers to Failed.toString, so it prints only the exception's class, for example
             * NetworkError(ConnectException).
             */
            override fun toString(): String = super.toString()
        }
        data class UnknownError(val error: Throwable) : Failed<Nothing>()
        data class NoParameter(val name: String) : Failed<Nothing>()
        object NoData : Failed<Nothing>()

        override fun toString(): String {
            return when (this) {
                is NetworkError -> "NetworkError(${error::class.java.simpleName})"
                is UnknownError -> "UnknownError(${error::class.java.simpleName})"
                is NoData -> "NoData"
                else -> super.toString()
            }
        }
    }
}
