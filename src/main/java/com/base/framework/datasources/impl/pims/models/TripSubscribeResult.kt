package com.base.framework.datasources.impl.pims.models

/**
 * A trip pushed on the pims.vehicle.trips subscription, with its type.
 */
data class TripSubscribeResult(
    val trip: TdTrip?,
    val type: TripType?
)
