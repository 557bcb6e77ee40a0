package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * The mileage the back office knows for a car, in km, and when it was recorded (epoch seconds).
 */
data class Mileage(
    @SerializedName("value") val value: Long? = null,
    @SerializedName("timestamp") val timestamp: Long? = null
)
