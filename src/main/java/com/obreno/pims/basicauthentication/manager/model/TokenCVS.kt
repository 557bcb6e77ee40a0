package com.obreno.pims.basicauthentication.manager.model

/**
 * CVS token set given by the token endpoint. responseExpiresIn is the lifetime in seconds given
 * by the endpoint and timeStart the time, in milliseconds, the token was received; expiresIn is
 * the resulting expiry time in milliseconds since the epoch.
 */
data class TokenCVS(
    val accessToken: String,
    val refreshToken: String,
    val idToken: String,
    val scope: String,
    val tokenType: String,
    val responseExpiresIn: Int = 0,
    val timeStart: Long = System.currentTimeMillis()
) {
    val expiresIn: Long
        get() = timeStart + responseExpiresIn * 1000L

    val type: String
        get() = tokenType
}
