package com.obreno.cd2.vehicleconnection.model

/**
 * Outcome of the deprecated send-destination calls: sent, no navigation on the head unit, kept
 * for later, or unknown.
 */
enum class VCNavigationStatus {
    SENT,
    NOT_AVAILABLE,
    STORE,
    UNKNOWN
}
