/*
 * Days of the week as Gson reads them from three-letter JSON names, for example "Mon" for MONDAY.
 */
package com.peldeto.mym.remote.framework.pims.models

import com.google.gson.annotations.SerializedName

enum class Days {
    @SerializedName("Sun")
    SUNDAY,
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
    SATURDAY
}
