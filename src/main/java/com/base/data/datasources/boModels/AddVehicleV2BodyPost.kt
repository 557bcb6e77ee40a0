package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * Adds a car to the user's account with its mileage in km.
 */
data class AddVehicleV2BodyPost(
    @SerializedName("vin") val vin: String,
    @SerializedName("mileage") val mileage: Long
)
