package com.base.domain.entities

/**
 * The "vehicle_courtesy" card of the loyalty content. Every field defaults to null.
 */
data class VehicleCourtesy(
    val description: String? = null,
    val image: String? = null,
    val title: String? = null
)
