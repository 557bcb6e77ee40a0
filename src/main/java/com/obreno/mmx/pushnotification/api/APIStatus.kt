/*
 * Lists the states a callback reports, each read by Gson from its matching JSON string.
 */
package com.obreno.mmx.pushnotification.api

import com.google.gson.annotations.SerializedName

enum class APIStatus {
    @SerializedName("Running")
    Running,
    @SerializedName("Paused")
    Paused,
    @SerializedName("Failed")
    Failed,
    @SerializedName("Unknown")
    Unknown
}
