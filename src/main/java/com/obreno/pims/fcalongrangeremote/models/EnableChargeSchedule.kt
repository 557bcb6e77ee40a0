/*
 * Two schedule states Gson maps by name; alternates apply only when reading, so output always uses
 * DISABLE_SCHEDULE.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.google.gson.annotations.SerializedName

/**
 * EnableChargeSchedule
 */
enum class EnableChargeSchedule  {
    ENABLE_SCHEDULE,
    // Also deserialized from DEFAULT
    @SerializedName(value="DISABLE_SCHEDULE", alternate = ["DEFAULT"])
    DISABLE_SCHEDULE
}
