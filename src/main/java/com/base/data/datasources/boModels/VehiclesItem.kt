package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * One car of the user's account in the v2 user answer, in the same form as the selected vehicle
 * without its services. id is the back-office identifier of the car; an order not yet delivered
 * has its order id in oid and the order reference in command.
 */
data class VehiclesItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("vin") val vin: String? = null,
    @SerializedName("short_label") val shortLabel: String? = null,
    @SerializedName("warranty_start_date") val warrantyStartDate: String? = null,
    @SerializedName("visual") val visual: String? = null,
    @SerializedName("eligibility") val eligibility: List<String>? = null,
    @SerializedName("attributes") val attributes: List<String>? = null,
    @SerializedName("lcdv") val lcdv: String? = null,
    @SerializedName("type_vehicle") val typeVehicle: Int? = null,
    @SerializedName("mileage") val mileage: Mileage? = null,
    @SerializedName("oid_en_command") val oid: String? = null,
    @SerializedName("command") val command: String? = null,
    @SerializedName("review_max_date") val reviewMaxDate: String? = null,
    @SerializedName("soc_mini_for_precond") val socMiniForPrecond: String? = null
)
