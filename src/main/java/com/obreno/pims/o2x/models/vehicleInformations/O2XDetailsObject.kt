package com.obreno.pims.o2x.models.vehicleInformations

import com.google.gson.annotations.SerializedName

/**
 * A measured value of the dongle with its unit, e.g. {"Value": "12500", "Unit": "km"}.
 */
data class O2XDetailsObject(
    @SerializedName(value = "Value", alternate = ["value"])
    val value: String? = null,
    @SerializedName(value = "Unit", alternate = ["unit"])
    val unit: String? = null
)
