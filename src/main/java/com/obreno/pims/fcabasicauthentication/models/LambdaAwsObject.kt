/*
 * Gson maps the JSON keys IdentityId and Token onto these two immutable string properties.
 */
package com.obreno.pims.fcabasicauthentication.models

import com.google.gson.annotations.SerializedName

data class LambdaAwsObject(
    @SerializedName("IdentityId") val identityId: String,
    @SerializedName("Token") val token: String
)
