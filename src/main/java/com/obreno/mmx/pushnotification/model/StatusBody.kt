package com.obreno.mmx.pushnotification.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the requests that change the status of a callback or a monitor, e.g. {"status":"Paused"}.
 */
data class StatusBody(
    @SerializedName("status")
    val status: Status
)
