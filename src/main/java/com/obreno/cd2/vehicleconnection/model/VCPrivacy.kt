package com.obreno.cd2.vehicleconnection.model

/**
 * Privacy mode of the head unit: CEA codes 0 (full), 1 (geolocation hidden) and 2 (none).
 */
enum class VCPrivacy {
    FULL_PRIVATE,
    GEOLOCATION_PRIVATE,
    NONE
}
