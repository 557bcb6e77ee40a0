/*
 * Engine kinds read by Gson. The JSON name "Thermal" selects ICE, and UNKNOWN has no annotated
 * name.
 */
package com.peldeto.mym.remote.framework.pims.models

import com.google.gson.annotations.SerializedName

enum class RemoteVehicleEngine {
    @SerializedName("BEV")
    BEV,
    @SerializedName("PHEV")
    PHEV,
    @SerializedName("Thermal")
    ICE,
    UNKNOWN;
}
