package com.obreno.pims.longrangeremote.commands.remote

import com.google.gson.annotations.SerializedName

/**
 * Error part of a message arrived from the broker, e.g. {"error_code": "502", "reason": "..."}.
 * Both fields stay null when the message carries no error.
 */
data class MessageArrived(
    @SerializedName("correlation_id")
    val correlationId: String? = null,

    @SerializedName("error_code")
    val errorCode: String? = null,

    @SerializedName("reason")
    val reason: String? = null
)
