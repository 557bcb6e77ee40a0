package com.obreno.pims.tripndrive.models

import com.obreno.pims.tripndrive.data.entities.TripWithAlerts

/**
 * Content of an exported trips file: each trip with its alerts and merged trips.
 */
data class TripFile(
    val trips: List<TripWithAlerts>
)
