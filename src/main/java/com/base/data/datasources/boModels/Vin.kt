package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * The VIN the back office read from a photo; null or blank when it found none.
 */
data class Vin(
    @SerializedName("vin") val vin: String? = null
)
