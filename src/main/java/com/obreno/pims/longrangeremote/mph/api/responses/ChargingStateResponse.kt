/*
 * Gson reads charging state strings into these constants; a string matching none of them becomes
 * null.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ChargingStateResponse {
    @SerializedName("Disconnected")
    Disconnected,

    @SerializedName("InProgress")
    InProgress,

    @SerializedName("Failure")
    Failure,

    @SerializedName("Stopped")
    Stopped,

    @SerializedName("Finished")
    Finished,

    /**
     * Matches upper-case JSON, unlike the other names here.
     */
    @SerializedName("UNKNOWN")
    Unknown
}
