/*
 * Mutable holder of the flags and message that describe a dashboard tab's empty state.
 */
package com.base.domain.entities

data class DashboardTabEmptyViewData(
    var isEmpty: Boolean = false,
    var isInitNoTripsBluetoothTutorial: Boolean = false,
    var initNoTrips: Boolean = false,
    var initNoTripsMessage: String = "",
    var initNoTripWithVHLConnected: Boolean = false
)
