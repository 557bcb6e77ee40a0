package com.obreno.mmx.foundation.userSession.model

import com.google.gson.annotations.SerializedName

/**
 * A CEA token as the server returns it: the token (Base64 text holding a JSON sub-token) and its
 * signature.
 */
data class CEAToken(
    @SerializedName("token_signature")
    var tokenSignature: String? = null,
    var token: String? = null
)
