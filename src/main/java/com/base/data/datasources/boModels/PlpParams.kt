package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * {
"enable": false,
"accessories.enable": false,
"vehicle_courtesy.enabled": false,
"pillar1.enable": false,
"pillar2.enable": false,
"pillar3.enable": false,
"pillar4.enable": false,
"pillar5.enable": false
}
 */
data class PlpParams (
    @SerializedName("enable") var isPlpEnabled : Boolean? = false,
    @SerializedName("accessories.enable") var isAccessoriesEnabled : Boolean? = false,
    @SerializedName("vehicle_courtesy.enabled") var isVehicleCourtesyEnabled : Boolean? = false,
    @SerializedName("pillar1.enable") var isPillar1Enabled : Boolean? = false,
    @SerializedName("pillar2.enable") var isPillar2Enabled : Boolean? = false,
    @SerializedName("pillar3.enable") var isPillar3Enabled : Boolean? = false,
    @SerializedName("pillar4.enable") var isPillar4Enabled : Boolean? = false,
    @SerializedName("pillar5.enable") var isPillar5Enabled : Boolean? = false

)
