package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * A roadside assistance request (POST /car/v1/rsa/assistance): the car, the kind of breakdown
 * (an AssistanceRsaType id), where the car stands ("0.0" when unknown) and how to reach the driver.
 */
data class AssistanceBodyPost(
    @SerializedName("vin")
    val vin: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("mobileNumber")
    val mobileNumber: String,
    @SerializedName("countryCode")
    val countryCode: String
)
