package com.obreno.pims.longrangeremote.mph.api.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @param status Charging status
 * @param isPlugged Charging cable status
 */
@Keep
data class ChargingResponse(
    @SerializedName(value = "plugged")
    var isPlugged: Boolean = false,
    var status: ChargingStateResponse? = null,
    var remainingTime: String? = null,
    var chargingRate: Float = 0F,
    var chargingMode: ChargingModeResponse? = null,
    var nextDelayedTime: String? = null
)
