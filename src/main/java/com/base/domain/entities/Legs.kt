/*
 * Pairs one leg's summary with its list of coordinate points.
 */
package com.base.domain.entities

data class Legs(
    val summary: LegSummary,
    val points: List<LegPoint>
)
