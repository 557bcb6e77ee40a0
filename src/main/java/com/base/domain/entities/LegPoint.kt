/*
 * Holds one coordinate pair of a leg; either value may be null.
 */
package com.base.domain.entities

data class LegPoint(
    val latitude: Double?,
    val longitude: Double?
)
