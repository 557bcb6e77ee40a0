package com.obreno.pims.tokenmanager.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Data class for RCZ Token.
 */
data class RCZToken(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("scope")
    val scope: String? = null,
    @SerializedName("token_type")
    val tokenType: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("expires_in")
    val expiresIn: Int = 0,
    @SerializedName("received_Date")
    var receivedDate: Date? = Date()
)
