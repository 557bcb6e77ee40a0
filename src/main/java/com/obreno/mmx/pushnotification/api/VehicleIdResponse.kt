package com.obreno.mmx.pushnotification.api

import com.google.gson.annotations.SerializedName

/**
 * Response carrying vehicle id data
 */
data class VehicleIdResponse(
    @SerializedName("_embedded")
    val data: Data? = null
)
