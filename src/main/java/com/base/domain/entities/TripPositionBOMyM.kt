package com.base.domain.entities

import com.peldeto.mmx.car.protocol.icarprotocol.bo.TripPositionBO

/**
 * One position recorded during a trip; date is in milliseconds.
 */
data class TripPositionBOMyM(
    val vin: String?,
    val idTrip: Long,
    val latitude: Double,
    val longitude: Double,
    val date: Long
)

fun TripPositionBO.toMyM(): TripPositionBOMyM =
    TripPositionBOMyM(vin, idTrip, latitude.toDouble(), longitude.toDouble(), date)
