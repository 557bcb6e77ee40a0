/*
 * Says how often a program repeats.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

import com.google.gson.annotations.SerializedName

enum class RecurrenceResponse {
    /**
     * Without SerializedName, Gson matches this constant by its name None.
     */
    None,
    @SerializedName("Daily") Daily,
    @SerializedName("Weekly") Weekly,
    @SerializedName("Unknown") Unknown
}
