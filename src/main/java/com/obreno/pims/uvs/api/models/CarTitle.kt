/*
 * Maps a car title record's snake_case JSON fields onto nullable properties, so any field absent
 * from the payload stays null.
 */
package com.obreno.pims.uvs.api.models

import com.google.gson.annotations.SerializedName

/**
 * The verification flags are Boolean?, so a missing flag reads as null rather than false.
 */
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
