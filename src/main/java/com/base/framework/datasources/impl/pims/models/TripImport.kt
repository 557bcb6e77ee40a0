package com.base.framework.datasources.impl.pims.models

/**
 * The trips of one vehicle, as written to a file that PIMS imports.
 */
data class TripImport(
    val vin: String?,
    val trips: List<TdTrip>
)
