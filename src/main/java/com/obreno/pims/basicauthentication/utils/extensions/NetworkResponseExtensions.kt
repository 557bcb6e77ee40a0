/*
 * Maps a failed network response onto a PIMSError with a numeric code and message, so callers get
 * one error type whatever went wrong. Server errors keep the response's code and its body,
 * rendered as a string, in a SubError. Network errors are told apart by exception type. Unknown
 * errors fall back to code 2000 with the throwable serialized to JSON.
 */
package com.obreno.pims.basicauthentication.utils.extensions

import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.SubError
import com.obreno.pims.basicauthentication.network.NetworkResponse
import com.obreno.pims.basicauthentication.network.exception.InvalidBodyException
import com.obreno.pims.basicauthentication.network.exception.NoConnectivityException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Transform response body in json String
 *  @returns [String] : json string error
 */
private fun NetworkResponse.Failed.ServerError<*>.bodyAsJson() : String {
    // A String body is used as it is, and any other body is serialized through Gson with toJson; a
    // null body gives an empty string.
    return when (body) {
        is String -> body.toString()
        else -> body?.toJson() ?: body?.toString() ?: ""
    }
}

/**
 * Mapper that transform Api response failed ([NetworkResponse.Failed] to the appropriate PIMSError).
 * @returns [PIMSError] : transformed error
 */
internal fun NetworkResponse.Failed<*>.toPIMSError(): PIMSError {
    return when (this) {
        is NetworkResponse.Failed.ServerError<*> -> {
            PIMSError(2204, "Server Error", SubError(code, bodyAsJson()))
        }
        is NetworkResponse.Failed.NetworkError -> when (val error = error) {
            is InvalidBodyException -> {
                PIMSError(2203, ErrorMessage.invalidReturn("body"))
            }
            is SocketTimeoutException -> {
                // Each recognised exception gets its own 22xx code; any other exception goes to
                // the else branch with code 2000.
                PIMSError(2201, "Timeout")
            }
            is SSLPeerUnverifiedException -> {
                PIMSError(2208, "Certificate pinning failed")
            }
            is NoConnectivityException ->
                PIMSError(2202, "Network problem : No internet")
            else -> PIMSError(2000, error.toJson())
        }
        is NetworkResponse.Failed.UnknownError -> {
            PIMSError(2000, error.toJson())
        }
    }
}
