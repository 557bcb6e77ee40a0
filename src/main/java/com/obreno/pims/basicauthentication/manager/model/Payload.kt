package com.obreno.pims.basicauthentication.manager.model

import com.google.gson.annotations.SerializedName

/**
 * Claims of the ID token read by JWTToken. expirationDate is the "exp" claim, in seconds since
 * the epoch; customerID is the subject of the token.
 */
data class Payload(
    @SerializedName(KEY_SUB)
    val customerID: String = "",

    @SerializedName(KEY_EMAIL)
    val email: String? = null,

    @SerializedName(KEY_EXP)
    val expirationDate: Long = 0,

    @SerializedName("aud")
    val aud: List<String>? = null,

    @SerializedName("iss")
    val iss: String? = null
)
