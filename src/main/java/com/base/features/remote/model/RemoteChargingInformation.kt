package com.base.features.remote.model

/**
 * The charge of an electric car: whether it is plugged, the charge state and rate, the time left
 * ("" when unknown, ISO 8601 duration) and the next deferred charge start (null when none).
 */
data class RemoteChargingInformation(
    val isPlugged: Boolean,
    var chargingState: RemoteChargingState,
    val chargingRate: Double,
    val remainingTime: String,
    var nextDeferredChargingTime: String?,
    val chargingMode: RemoteChargingMode
)
