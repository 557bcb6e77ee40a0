/*
 * Turns a failed server result into a PIMSError, choosing the error by the kind of failure. Server
 * errors map to needBasicAuth for specific status, token type and message combinations, and
 * otherwise carry the status code and the body text. Network errors are grouped by exception:
 * socket, Ktor request and connect timeouts become the timeout error; unknown hosts, unresolved
 * addresses, refused connections and no connectivity become the network error; an unverified SSL
 * peer becomes the certificate pinning error. Any other network exception, and every unknown
 * error, is serialized to JSON inside an unknown error. The incoming result is logged at verbose
 * level and the chosen error at debug level.
 */
package com.obreno.mmx.foundation.extensions

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.api.ServerResult
import com.obreno.mmx.foundation.networkManager.exception.NoConnectivityException
import com.obreno.mmx.foundation.tools.TokenType

import io.ktor.client.features.HttpRequestTimeoutException
import io.ktor.network.sockets.ConnectTimeoutException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException

import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Maps a failed server result to a PIMSError.
 * @param tokenType Token type of the failed request.
 * @return PIMSError A Pims error representing the error.
 */
internal fun ServerResult.Failed<*>.toPIMSError(tokenType: TokenType?): PIMSError {
    PIMSLogger.v("serverResult: $this")
    val result =
        when (this) {
            is ServerResult.Failed.ServerError -> {
                val body = body
                // A string body is used as it is, any other non-null body is serialized to JSON,
                // and a null body falls back to the description.
                val json = when (body) {
                    is String -> body.toString()
                    else -> body?.toJson() ?: body?.toString() ?: description
                }
                val description = description
                when {
                    // A 401 on a CVS token whose description is Unauthorized, in any letter case,
                    // asks for basic authentication again.
                    code == 401 && tokenType == TokenType.CVSToken && description.equals(
                        "Unauthorized",
                        true
                    ) -> PIMSFoundationError.needBasicAuth

                    // A 403 on any AWSToken whose body mentions the expired security token also
                    // maps to needBasicAuth, while a null body never matches.
                    code == 403 && tokenType is TokenType.AWSToken && json?.contains("security token included in the request is expired") == true -> PIMSFoundationError.needBasicAuth

                    else -> PIMSFoundationError.serverError(code, json ?: "")
                }
            }

            is ServerResult.Failed.NoData -> PIMSFoundationError.invalidReturnParam("No Data")
            is ServerResult.Failed.NetworkError -> when (error) {
                is SocketTimeoutException,
                is HttpRequestTimeoutException,
                is ConnectTimeoutException -> PIMSFoundationError.timeoutError

                is UnknownHostException,
                is UnresolvedAddressException,
                is ConnectException,
                is NoConnectivityException -> PIMSFoundationError.networkError

                is SSLPeerUnverifiedException -> PIMSFoundationError.certificatePinningError
                else -> PIMSFoundationError.unknownError((this.error.toJson()))
            }

            is ServerResult.Failed.NoParameter -> {
                // A missing parameter is reported by its name.
                PIMSFoundationError.paramNotSet(name)
            }

            is ServerResult.Failed.UnknownError ->
                PIMSFoundationError.unknownError((this.error.toJson()))
        }
    PIMSLogger.d("<-- result: $result")
    return result
}
