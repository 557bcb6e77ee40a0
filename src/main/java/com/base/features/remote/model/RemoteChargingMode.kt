package com.base.features.remote.model

/**
 * The charge the car runs: none, slow (home outlet) or quick (fast charger).
 */
enum class RemoteChargingMode {
    NO,
    SLOW,
    QUICK,
    UNKNOWN
}
