package com.peldeto.mym.smartapps.domain.entities

/**
 * Flags of the trip detail screen: whether the selected car uses BTA and whether the trip is the
 * result of a merge.
 */
data class TripDetailsData(
    var carUsingBTA: Boolean = false,
    var tripMerge: Boolean = false
) {
    val isCarUsingBTA: Boolean get() = carUsingBTA
    val isTripMerge: Boolean get() = tripMerge
}
