package com.obreno.cd2.vehicleconnection.model

/**
 * Protocol a vehicle was reached with.
 */
enum class VCProtocol {
    CEA,
    ALTRAN
}
