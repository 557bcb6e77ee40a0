/*
 * Converts the back office's energy and charging data into the remote feature's models: text
 * values become enum constants by matching, so "hybrid" and "phev" both give PHEV, and missing
 * figures get defaults, leaving lastUpdate, nextDeferredChargingTime and chargingInfo as the only
 * values that can be null.
 */
package com.base.data.datasources.boModels

import com.base.features.remote.model.RemoteChargingInformation
import com.base.features.remote.model.RemoteChargingMode
import com.base.features.remote.model.RemoteChargingState
import com.base.features.remote.model.RemoteEnergyInformation
import com.base.features.remote.model.RemoteEnergyType
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One energy of the car as the back office gives it (remote LEV vehicle information).
 */
data class RemoteEnergyInformationBO(
    @SerializedName("updated_at") val lastUpdate: Date?,
    @SerializedName("type") val type: String?,
    @SerializedName("level") val chargingLevel: Double?,
    @SerializedName("consumption") val consumption: Double?,
    @SerializedName("autonomy") val autonomy: Double?,
    @SerializedName("charging") val charging: RemoteChargingInformationBO?
) {
    /** A missing figure becomes -1.0, as in the PIMS information. */
    fun toRemoteEnergyInformation() = RemoteEnergyInformation(
        lastUpdate = lastUpdate,
        type = when (type?.lowercase()) {
            "electric" -> RemoteEnergyType.ELECTRIC
            "fuel" -> RemoteEnergyType.FUEL
            "hybrid", "phev" -> RemoteEnergyType.PHEV
            else -> RemoteEnergyType.UNKNOWN
        },
        chargingLevel = chargingLevel ?: -1.0,
        consumption = consumption ?: -1.0,
        autonomy = autonomy ?: -1.0,
        chargingInfo = charging?.toRemoteChargingInformation()
    )
}

/**
 * Charging part of an energy answer, with status and mode as free text.
 */
data class RemoteChargingInformationBO(
    @SerializedName("plugged") val isPlugged: Boolean?,
    @SerializedName("status") val status: String?,
    @SerializedName("charging_rate") val chargingRate: Double?,
    @SerializedName("remaining_time") val remainingTime: String?,
    @SerializedName("next_delayed_time") val nextDeferredChargingTime: String?,
    @SerializedName("charging_mode") val chargingMode: String?
) {
    /**
     * Status and mode take the enum constant whose name matches ignoring case, so "charging"
     * matches only a constant named CHARGING; a null or unmatched value gives UNKNOWN. A missing
     * plug flag counts as unplugged, a missing rate as -1.0 and a missing remaining time as an
     * empty string.
     */
    fun toRemoteChargingInformation() = RemoteChargingInformation(
        isPlugged = isPlugged ?: false,
        chargingState = RemoteChargingState.values().firstOrNull { it.name.equals(status, ignoreCase = true) }
            ?: RemoteChargingState.UNKNOWN,
        chargingRate = chargingRate ?: -1.0,
        remainingTime = remainingTime.orEmpty(),
        nextDeferredChargingTime = nextDeferredChargingTime,
        chargingMode = RemoteChargingMode.values().firstOrNull { it.name.equals(chargingMode, ignoreCase = true) }
            ?: RemoteChargingMode.UNKNOWN
    )
}
