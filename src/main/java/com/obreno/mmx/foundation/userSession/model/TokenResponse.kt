/*
 * Outcome of a token request: Success holds a non-null token string, Failure a nullable error.
 */
package com.obreno.mmx.foundation.userSession.model

import com.obreno.mmx.foundation.monitoring.PIMSError

sealed class TokenResponse {
    data class Success(val token: String) : TokenResponse()
    data class Failure(val error: PIMSError?) : TokenResponse()
}
