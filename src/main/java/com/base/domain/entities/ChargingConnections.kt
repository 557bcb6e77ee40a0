/*
 * Pairs a facility type with a plug type; both are required strings.
 */
package com.base.domain.entities

data class ChargingConnections(
    val facilityType: String,
    val plugType: String
)
