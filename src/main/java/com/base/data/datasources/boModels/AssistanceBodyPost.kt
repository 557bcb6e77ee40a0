package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * Road-side assistance request: the car, the incident type id, where the car is (decimal degrees
 * as text) and the phone number to call back with its country code.
 */
data class AssistanceBodyPost(
    @SerializedName("vin") val vin: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("latitude") val latitude: String,
    @SerializedName("longitude") val longitude: String,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("country_code") val countryCode: String?
)
