package com.obreno.pims.tripndrive.models

/**
 * What a trips request returns: the number of trips or the trips themselves.
 */
enum class TripsAction {
    Count,
    Trips
}
