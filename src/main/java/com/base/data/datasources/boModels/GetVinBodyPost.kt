package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * Photo of the VIN plate, Base64 encoded, for the back office to read the VIN from.
 */
data class GetVinBodyPost(
    @SerializedName("image") val image: String
)
