package com.base.domain.entities

/**
 * The car removed from the user's account.
 */
data class VehicleDeleteData(
    val vin: String?
)
