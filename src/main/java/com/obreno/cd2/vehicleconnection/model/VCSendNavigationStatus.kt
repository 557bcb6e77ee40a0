package com.obreno.cd2.vehicleconnection.model

/**
 * Outcome of sending a destination to the head unit.
 */
enum class VCSendNavigationStatus {
    NAVIGATION_SENT,
    NAVIGATION_NOT_AVAILABLE,
    NAVIGATION_UNKNOWN
}
