/*
 * Holds one service entry as Gson reads it: a service type and when it was last updated.
 */
package com.obreno.pims.longrangeremote.mph.models

import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.mph.api.MPHServiceType
import java.util.Date

data class VehicleService(
    @SerializedName("type")
    var type: MPHServiceType? = null,
    @SerializedName("updatedAt")
    var updatedAt: Date? = null
)
