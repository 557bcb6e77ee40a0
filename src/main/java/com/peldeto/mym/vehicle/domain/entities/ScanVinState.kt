package com.peldeto.mym.vehicle.domain.entities

/**
 * LOADER while the photo is analysed, then SUCCESS with a VIN or ERROR when none could be read.
 */
enum class ScanVinState {
    LOADER,
    SUCCESS,
    ERROR
}
