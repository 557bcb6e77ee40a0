/*
 * Gson maps the status strings to these constants, with "UNKNOWN" read as Unknown; a string
 * matching none of them becomes null.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

import com.google.gson.annotations.SerializedName

enum class AirConditioningStatus {
    @SerializedName("Enabled")
    Enabled,

    @SerializedName("Disabled")
    Disabled,

    @SerializedName("Finished")
    Finished,

    @SerializedName("Failure")
    Failure,

    @SerializedName("UNKNOWN")
    Unknown
}
