package com.obreno.pims.tripndrive.data.smartapps.bo

/**
 * Links a trip group of the car protocol strategy database ([idTripGroup]) to the number of one
 * of the trips it groups ([tripId]).
 */
data class TripAssociationBO(
    var idTripGroup: Long = 0,
    var tripId: Long = 0
)
