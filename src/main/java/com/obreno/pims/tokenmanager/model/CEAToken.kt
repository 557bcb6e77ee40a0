package com.obreno.pims.tokenmanager.model

import com.google.gson.annotations.SerializedName

/**
 * Data class for CEA Token.
 */
data class CEAToken(
    @SerializedName("token_signature")
    var tokenSignature: String? = null,
    var token: String? = null
)
