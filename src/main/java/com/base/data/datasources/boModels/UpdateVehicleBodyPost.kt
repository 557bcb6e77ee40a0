package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * Car data the user edits; only the mileage in km for now.
 */
data class UpdateVehicleBodyPost(
    @SerializedName("mileage") val mileage: Long
)
