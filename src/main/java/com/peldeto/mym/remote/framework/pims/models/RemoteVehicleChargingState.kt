/*
 * Charging progress states read by Gson from JSON names such as "InProgress". Each maps to the
 * RemoteChargingState of the same name.
 */
package com.peldeto.mym.remote.framework.pims.models

import com.google.gson.annotations.SerializedName

enum class RemoteVehicleChargingState {
    @SerializedName("Disconnected")
    DISCONNECTED,
    @SerializedName("InProgress")
    INPROGRESS,
    @SerializedName("Failure")
    FAILURE,
    @SerializedName("Stopped")
    STOPPED,
    @SerializedName("Finished")
    FINISHED,
    @SerializedName("Unknown")
    UNKNOWN
}
