package com.obreno.mmx.foundation.userSession.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON held (Base64-encoded) in a CEA token; expiresIn is the token's life time in seconds.
 */
data class YesSubToken(
    @SerializedName("expires_in")
    val expiresIn: Int? = null
)
