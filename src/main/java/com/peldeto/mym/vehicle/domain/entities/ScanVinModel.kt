package com.peldeto.mym.vehicle.domain.entities

/**
 * Result of scanning a VIN from a photo: the VIN read (empty unless the state is SUCCESS) and the
 * scan state.
 */
data class ScanVinModel(
    val vin: String,
    val state: ScanVinState
)
