/*
 * Preconditioning states read by Gson from JSON names such as "Enabled". A null status is
 * converted the same way as UNKNOWN.
 */
package com.peldeto.mym.remote.framework.pims.models

import com.google.gson.annotations.SerializedName

enum class RemoteVehiclePrecondStatus {
    @SerializedName("Disabled")
    DISABLED,
    @SerializedName("Enabled")
    ENABLED,
    @SerializedName("Finished")
    FINISHED,
    @SerializedName("Failure")
    FAILURE,
    @SerializedName("Unknown")
    UNKNOWN
}
