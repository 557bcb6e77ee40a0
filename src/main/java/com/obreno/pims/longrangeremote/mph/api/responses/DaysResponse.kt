/*
 * Gson reads three-letter day names such as "Mon" into full weekday constants, and "UNKNOWN" into
 * UNKNOWN; any other string becomes null.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class DaysResponse {
    @SerializedName("Mon")
    MONDAY,

    @SerializedName("Tue")
    TUESDAY,

    @SerializedName("Wed")
    WEDNESDAY,

    @SerializedName("Thu")
    THURSDAY,

    @SerializedName("Fri")
    FRIDAY,

    @SerializedName("Sat")
    SATURDAY,

    @SerializedName("Sun")
    SUNDAY,

    @SerializedName("UNKNOWN")
    UNKNOWN
}
