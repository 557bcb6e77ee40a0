package com.obreno.cd2.vehicleconnection.model

import kotlinx.serialization.Serializable

/**
 * Model of the list of stations sent by the vehicle
 *
 */
@Serializable
data class StationListResponse(
    /**
     * List of AM frequencies
     */
    val am: List<Station> = emptyList(),
    /**
     * List of FM frequencies
     */
    val fm: List<Station> = emptyList(),
    /**
     * List of DAB frequencies
     */
    val dab: List<Station> = emptyList()
)
