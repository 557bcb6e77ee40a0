package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * The photo of a VIN plate to read (POST /me/v1/scan-vin), as Base64 text.
 */
data class GetVinBodyPost(
    @SerializedName("image")
    val image: String
)
