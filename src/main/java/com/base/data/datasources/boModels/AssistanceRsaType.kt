package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * A kind of breakdown the user can ask roadside assistance for (back office settings,
 * assistanceRsaTypes): its id is sent as the request's category, its label is shown in the form.
 */
data class AssistanceRsaType(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("label")
    val label: String = ""
)
