package com.base.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * The back office's answer to an alert skip: the message to show the user.
 */
data class SkipAlertAPIResponse(
    @SerializedName("message") val message: String? = null
)
