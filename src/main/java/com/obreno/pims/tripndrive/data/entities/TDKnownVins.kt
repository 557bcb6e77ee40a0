package com.obreno.pims.tripndrive.data.entities

/**
 * A vehicle already configured for trips by a user (table known_vins).
 */
data class TDKnownVins(
    val vin: String,
    val user: String
)
