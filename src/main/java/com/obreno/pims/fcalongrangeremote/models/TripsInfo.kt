package com.obreno.pims.fcalongrangeremote.models

/**
 * Trip information object.
 *
 * @property trips the list of trips informations
 */
data class TripsInfo(
    val trips: List<Trip>
)
