package com.base.framework.datasources.impl.pims.models

/**
 * Result of pims.vehicle.trip: the trip asked for, null when there is none.
 */
data class TripResult(
    val trip: TdTrip?
)
