/*
 * Gson reads the charging mode strings "No", "Slow", "Quick" and "Unknown" into these; others
 * yield null.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ChargingModeResponse {
    @SerializedName("No")
    No,

    @SerializedName("Slow")
    Slow,

    @SerializedName("Quick")
    Quick,

    @SerializedName("Unknown")
    Unknown
}
