package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * Answer of the v2 vehicle call, not wrapped in BOResponse: {"success": {...}}.
 */
data class UserVehicleV2Success(
    @SerializedName("success") val userVehicleSuccess: UserVehicleSuccess
) {
    /**
     * The car as the catalogue knows it. eligibility lists the services the car is eligible to
     * ("bta", "o2x", "nac", ...).
     */
    data class UserVehicleSuccess(
        @SerializedName("vin") val vin: String? = null,
        @SerializedName("lcdv") val lcdv: String? = null,
        @SerializedName("short_label") val short_label: String? = null,
        @SerializedName("visual") val visual: String? = null,
        @SerializedName("attributes") val attributes: List<String>? = null,
        @SerializedName("eligibility") val eligibility: List<String>? = null
    )
}
