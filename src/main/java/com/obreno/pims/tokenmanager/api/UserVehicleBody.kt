package com.obreno.pims.tokenmanager.api

/**
 * Body used to request a CEA token for a vehicle
 */
data class UserVehicleBody(
    val vehicle: String? = null,
    val version: Int
)
