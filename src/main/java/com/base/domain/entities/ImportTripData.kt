/*
 * Pairs a vin with its imported trips, which default to null rather than an empty list.
 */
package com.base.domain.entities

data class ImportTripData(
    val vin: String = "",
    val trips: List<ImportTrip>? = null,
)
