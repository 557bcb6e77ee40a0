package com.base.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * Body of a maintenance step or technical check declared performed: its id, the car mileage and
 * the date (in seconds) it was done, and the comment and cost the user gave. The back office
 * answers with the performed record (GetMaintenanceInfo.Performed).
 */
data class UpdateMaintenanceBody(
    @SerializedName("id") val id: Int,
    @SerializedName("mileage") val mileage: Long,
    @SerializedName("date") val date: Long,
    @SerializedName("comments") val comments: String?,
    @SerializedName("cost") val cost: Float
)
