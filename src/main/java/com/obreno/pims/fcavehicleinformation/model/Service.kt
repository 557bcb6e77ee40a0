package com.obreno.pims.fcavehicleinformation.model

/**
 * Service model
 *
 * @property service
 * @property serviceEnabled
 * @property vehicleCapable
 */
data class Service(
    val service: String,
    val serviceEnabled: Boolean,
    val vehicleCapable: Boolean
)
