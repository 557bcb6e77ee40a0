/*
 * Gson-mapped configuration flags; every field is nullable, so absent JSON keys leave null.
 */
package com.obreno.pims.uvs.api.models

import com.google.gson.annotations.SerializedName

data class ConfigurationResponse(
    val challenges_required:Boolean? = null,
    val phone_number_required:Boolean? = null,
    val strong_auth_required:Boolean? = null,
    val car_title_required:Boolean? = null,
    val certified_account_required:Boolean? = null,

    @SerializedName("car_association_level_required")
    val scanningCard:String? = null,

    val ownerPairing:String? = null,
)
