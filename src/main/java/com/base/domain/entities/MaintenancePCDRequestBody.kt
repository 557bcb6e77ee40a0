package com.base.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * Body of the maintenance plan request: the mileage the car last reported (and when, in
 * seconds) and its maintenance countdown, as the car data update sends them. The dealer goes in
 * the query (rrdi, siteGeo).
 */
data class MaintenancePCDRequestBody(
    @SerializedName("mileage") val mileage: Long?,
    @SerializedName("mileage_date") val mileageDate: Long,
    @SerializedName("next_maintenance_days") val nextMaintenanceDays: Int,
    @SerializedName("next_maintenance_distance") val nextMaintenanceDistance: Long,
    @SerializedName("maintenance_passed") val maintenancePassed: Boolean
)
