package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * One kind of road-side incident the assistance form offers, from the settings: its id, sent with
 * the request, and the label shown in the list.
 */
data class AssistanceRsaType(
    @SerializedName("id") val id: String,
    @SerializedName("label") val label: String
)
