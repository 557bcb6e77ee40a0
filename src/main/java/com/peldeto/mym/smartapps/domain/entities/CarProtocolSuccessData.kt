package com.peldeto.mym.smartapps.domain.entities

/**
 * The trips a car protocol transfer reported, with the VIN of the car they came from.
 */
data class CarProtocolSuccessData(
    var vin: String = "",
    var tripIds: List<Long> = listOf()
)
