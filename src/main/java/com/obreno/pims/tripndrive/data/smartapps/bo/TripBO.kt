package com.obreno.pims.tripndrive.data.smartapps.bo

/**
 * A trip of the older SmartApps databases (table Trip, or a group of table TripGroup).
 *
 * length is the duration in seconds (0 or -1 when unknown), categoryId -1 means no category and
 * consumption is scaled down by 1,000,000 compared with the current database.
 */
data class TripBO(
    var idTrip: Long = 0,
    var carID: String? = null,
    var length: Long = 0,
    var distance: Float = 0f,
    var consumption: Float = 0f,
    var pricePerLiter: Float = 0f,
    var categoryId: Long = -1,
    var carInfoStart: CarInfoBO? = null,
    var carInfoEnd: CarInfoBO? = null
)
