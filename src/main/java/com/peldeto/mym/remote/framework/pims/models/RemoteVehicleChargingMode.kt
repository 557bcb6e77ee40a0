/*
 * Charging mode, read by Gson from JSON names such as "Slow". Each constant also carries a
 * separate uppercase value.
 */
package com.peldeto.mym.remote.framework.pims.models

import com.google.gson.annotations.SerializedName

enum class RemoteVehicleChargingMode(val value: String) {
    @SerializedName("No")
    NO("NO"),
    @SerializedName("Slow")
    SLOW("SLOW"),
    @SerializedName("Quick")
    QUICK("QUICK"),
    @SerializedName("Unknown")
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Matches on value, not on the JSON name. first throws NoSuchElementException for "Slow".
         */
        fun from(findValue: String): RemoteVehicleChargingMode = values().first { it.value == findValue }
    }
}
