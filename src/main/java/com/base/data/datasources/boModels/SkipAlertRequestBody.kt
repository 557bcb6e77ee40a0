package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * Body of the alert skip: the new status, the reason (sub status) and the user's comment.
 */
data class SkipAlertRequestBody(
    @SerializedName("status") val status: String,
    @SerializedName("sub_status") val subStatus: String,
    @SerializedName("comment") val comment: String
)
