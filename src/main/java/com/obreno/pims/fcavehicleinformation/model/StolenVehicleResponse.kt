package com.obreno.pims.fcavehicleinformation.model

import com.google.gson.annotations.SerializedName

/**
 * Stolen vehicle response
 *
 * @property svlaStatus
 * @property activationTimestamp
 * @constructor Create empty Stolen vehicle response
 */
data class StolenVehicleResponse(
    @SerializedName("svlaStatus")
    val svlaStatus : Boolean = false ,@SerializedName("activationTimestamp")
    val activationTimestamp : Long = -1L

)
