/*
 * Serializable record for one VIN, with mutable trip and retry values that default to zero.
 */
package com.obreno.cd2.vehicleconnection.model

import kotlinx.serialization.Serializable

@Serializable
data class DataControl(
    val vin: String,
    var lastTripDate: Long = 0L,
    var retryValue: Int = 0,
    var lastTripNumber: Int = 0
)
