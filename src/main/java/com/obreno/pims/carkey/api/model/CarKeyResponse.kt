/*
 * Gson model of a car-key response, with snake_case JSON keys mapped via SerializedName. Every
 * field is a nullable String, so missing keys leave it null.
 */
package com.obreno.pims.carkey.api.model

import com.google.gson.annotations.SerializedName

data class CarKeyResponse(

    @SerializedName("result")
    val result: String? = null,
    @SerializedName("vin")
    val vin: String? = null,
    @SerializedName("security_code")
    val securityCode: String? = null,
    @SerializedName("security_code_expiration_date")
    val securityCodeExpirationDate: String? = null,
    @SerializedName("reason")
    val reason: String? = null
)
