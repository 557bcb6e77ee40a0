package com.base.framework.datasources.impl.pims.models

import com.google.gson.annotations.SerializedName

/**
 * The state of the link with the car that pims.vehicle.connection reports: the VIN of the car,
 * the protocol it speaks, and the privacy status the car sent.
 */
data class TnDConnection(
    val vin: String?,
    @SerializedName("status")
    val connectionStatus: TnDConnectionStatus?,
    val protocol: String?,
    @SerializedName("privacy")
    val privacyStatus: String?
) {
    enum class TnDConnectionStatus {
        @SerializedName(value = "Connected", alternate = ["connected", "CONNECTED"])
        CONNECTED,

        @SerializedName(value = "Disconnected", alternate = ["disconnected", "DISCONNECTED"])
        DISCONNECTED
    }
}
