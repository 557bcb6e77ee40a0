package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * One status an assistance case can reach, from the settings, and the label the follow-up shows for it.
 * actionType "tracking" means the case is followed by polling every pullingFrequency seconds; "none"
 * means the follow-up ends.
 */
data class AssistanceRsaStatus(
    @SerializedName("id") val id: String,
    @SerializedName("label") val label: String? = null,
    @SerializedName("actionType") val actionType: String? = null,
    @SerializedName("pullingFrequency") val pullingFrequency: Int = 0
)
