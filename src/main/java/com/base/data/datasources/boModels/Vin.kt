package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * The VIN the back office read on a photo (POST /me/v1/scan-vin); null when it found none.
 */
data class Vin(
    @SerializedName("vin")
    val vin: String? = null
)
