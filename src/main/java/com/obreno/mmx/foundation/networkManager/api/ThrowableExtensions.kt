/*
 * Turns exceptions thrown by Ktor calls into ServerResult.Failed values. HTTP error replies become
 * ServerError with the response read out, connection and timeout failures become NetworkError,
 * missing parameters become NoParameter, and anything else becomes UnknownError.
 */
package com.obreno.mmx.foundation.networkManager.api

import com.obreno.mmx.foundation.networkManager.exception.NoConnectivityException
import com.obreno.mmx.foundation.networkManager.exception.ParameterNotSetException
import io.ktor.client.features.ClientRequestException
import io.ktor.client.features.HttpRequestTimeoutException
import io.ktor.client.features.ResponseException
import io.ktor.client.features.ServerResponseException
import io.ktor.client.statement.readText
import io.ktor.network.sockets.ConnectTimeoutException
import io.ktor.network.sockets.SocketTimeoutException
import io.ktor.util.toMap
import java.net.ConnectException
import java.nio.channels.UnresolvedAddressException

@Suppress("COMPATIBILITY_WARNING")
suspend fun Throwable.extractNetworkResponse(): ServerResult.Failed<*> {
    // Ktor throws ClientRequestException for 4xx and ServerResponseException for 5xx. Other
    // ResponseException kinds, such as redirects, fall through to UnknownError.
    return if (this is ClientRequestException) {
        this.extractResponse()
    } else if (this is ServerResponseException) {
        this.extractResponse()
    } else {
        when(this){
            is UnresolvedAddressException,
            is NoConnectivityException,
            is HttpRequestTimeoutException,
            is ConnectException,
            is ConnectTimeoutException,
            is SocketTimeoutException -> {
                ServerResult.Failed.NetworkError(this as Exception)
            }
            is ParameterNotSetException -> {
                // The exception's message becomes the parameter name.
                ServerResult.Failed.NoParameter(this.message?: "")
            }
            else -> ServerResult.Failed.UnknownError(this)
        }
    }
}

suspend fun ResponseException.extractResponse(): ServerResult.Failed<*> {
    val code = this.response.status.value
    // Suspends to read the whole body as text. For example, a 404 Not Found gives
    // ServerError(body, 404, headers, "Not Found").
    val body = this.response.readText()
    val headers = this.response.headers
    val description = this.response.status.description
    return ServerResult.Failed.ServerError(body, code, headers.toMap(), description)
}
