package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * A status a roadside assistance request can be in (back office settings, assistanceRsaStatuses):
 * its label, and what the app does while the request is in it. actionType "tracking" polls the
 * request every pullingFrequency seconds, "none" ends the follow-up.
 */
data class AssistanceRsaStatus(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("actionType")
    val actionType: String = "",
    @SerializedName("pullingFrequency")
    val pullingFrequency: Int = 0
)
