package com.obreno.pims.fcabasicauthentication.models

import com.google.gson.annotations.SerializedName

/**
 * Represent the temporary aws credentials.
 */
data class AwsCredentials(
    @SerializedName(
        "accessKeyId",
        alternate = ["AccessKeyId"]
    )
    val accessKeyId: String,
    @SerializedName(
        "expiration",
        alternate = ["Expiration"]
    )
    val expiration: Long,
    @SerializedName(
        "secretKey",
        alternate = ["SecretKey"]
    )
    val secretKey: String,
    @SerializedName(
        "sessionToken",
        alternate = ["SessionToken"]
    )
    val sessionToken: String
)
