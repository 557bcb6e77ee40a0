/*
 * Translates an AppAuth AuthorizationException into the PIMS error model by matching it against
 * the library's predefined error constants and picking a numeric PIMS code and message. Network
 * and server failures also keep the exception's own code and description as a SubError. Unmatched
 * exceptions fall back to code 2000.
 */
package com.obreno.pims.basicauthentication.utils.extensions

import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.SubError
import net.openid.appauth.AuthorizationException

fun AuthorizationException.toPimsError(): PIMSError = when (this) {
    AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW -> {
        PIMSErrorFactory.create(
            2368,
            "WebView canceled"
        )
    }
    // A null errorDescription is passed on as an empty string here and in the branches below.
    AuthorizationException.GeneralErrors.NETWORK_ERROR -> {
        PIMSErrorFactory.create(
            2202,
            "Network problem : No internet",
            SubError(
                code,
                errorDescription ?: ""
            )
        )
    }
    AuthorizationException.GeneralErrors.SERVER_ERROR -> {
        PIMSErrorFactory.create(
            2204,
            "Server Error",
            SubError(
                code,
                errorDescription ?: ""
            )
        )
    }
    AuthorizationException.GeneralErrors.JSON_DESERIALIZATION_ERROR, AuthorizationException.GeneralErrors.TOKEN_RESPONSE_CONSTRUCTION_ERROR -> {
        PIMSErrorFactory.create(
            2203,
            ErrorMessage.invalidReturn(errorDescription ?: "")
        )
    }
    // An invalid discovery document yields the same 2000 Unknown error as the final fallback
    // branch.
    AuthorizationException.GeneralErrors.INVALID_DISCOVERY_DOCUMENT -> {
        PIMSErrorFactory.create(
            2000,
            "Unknown error"
        )
    }
    AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED -> {
        PIMSErrorFactory.create(
            2369,
            "Webview permission denied"
        )
    }
    else -> {
        PIMSErrorFactory.create(
            2000,
            "Unknown error"
        )
    }
}
