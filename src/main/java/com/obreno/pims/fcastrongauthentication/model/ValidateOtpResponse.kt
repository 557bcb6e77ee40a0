/*
 * Gson model pairing a string token with a Double expiry, both read from JSON.
 */
package com.obreno.pims.fcastrongauthentication.model

import com.google.gson.annotations.SerializedName

data class ValidateOtpResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("expiry")
    val expiry: Double,
)
