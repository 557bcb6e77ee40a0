/*
 * Mutable record of one trip: nullable start/end dates and GPS positions, and numeric duration,
 * distance, emission, mileage and consumption values defaulting to zero.
 */
package com.obreno.pims.longrangeremote.mph.models

import java.util.Date

data class TripInformation(
    var startDate: Date? = null,
    var endDate: Date? = null,
    var duration: Long = 0L,
    var distance: Double = 0.0,
    var emissionRate: Double = 0.0,
    var totalMileage: Double = 0.0,
    var consoFuel: Double = 0.0,
    var consoElec: Double = 0.0,
    var startPosition: GpsPosition? = null,
    var stopPosition: GpsPosition? = null
)
