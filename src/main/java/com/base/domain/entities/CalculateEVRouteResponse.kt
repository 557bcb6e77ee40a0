/*
 * Carries an EV route result: its summary, its legs and a maximum charging value.
 */
package com.base.domain.entities

data class CalculateEVRouteResponse(
    val summary: Summary,
    val legs: List<Legs> = listOf(),
    val maxCharging: Double = 0.0
)
