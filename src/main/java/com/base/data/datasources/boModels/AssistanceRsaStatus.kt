package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * One status an assistance case can reach, from the settings. actionType "tracking" means the
 * case is followed by polling every pullingFrequency seconds; "none" means the follow-up ends.
 */
data class AssistanceRsaStatus(
    @SerializedName("id") val id: String,
    @SerializedName("actionType") val actionType: String? = null,
    @SerializedName("pullingFrequency") val pullingFrequency: Int = 0
)
