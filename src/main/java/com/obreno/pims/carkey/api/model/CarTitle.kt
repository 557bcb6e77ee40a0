/*
 * Gson model of one car-title entry, holding the verification flags and update dates for a
 * customer and VIN. Dates stay raw strings and are never parsed here. The Boolean flags are
 * nullable, so a missing key reads as null rather than false.
 */
package com.obreno.pims.carkey.api.model

import com.google.gson.annotations.SerializedName

data class CarTitle(

    @SerializedName("customer_id")
    val customerId: String? = null,
    @SerializedName("vin")
    val vin: String? = null,
    @SerializedName("car_title_verified")
    val carTitleVerified: Boolean? = null,
    @SerializedName("car_keys_verified")
    val carKeysVerified: Boolean? = null,
    @SerializedName("car_title_last_update")
    val carTitleLastUpdate: String? = null,
    @SerializedName("car_keys_last_update")
    val carKeysLastUpdate: String? = null,
    @SerializedName("cvs_status")
    val cvsStatus: String? = null,
    @SerializedName("max_reactivation_date")
    val maxReactivationDate: String? = null
)
