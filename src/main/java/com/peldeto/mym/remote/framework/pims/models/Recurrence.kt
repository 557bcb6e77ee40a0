/*
 * How often a preconditioning schedule repeats, read by Gson from capitalized JSON names such as
 * "Weekly".
 */
package com.peldeto.mym.remote.framework.pims.models

import com.google.gson.annotations.SerializedName

enum class Recurrence {
    @SerializedName("Daily")
    DAILY,
    @SerializedName("Weekly")
    WEEKLY,
    @SerializedName("Monthly")
    MONTHLY,
    @SerializedName("Annually")
    ANNUALLY
}
