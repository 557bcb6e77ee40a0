/*
 * Serializable model of integer range lists and step settings, each defaulting to null.
 */
package com.obreno.cd2.vehicleconnection.model

import kotlinx.serialization.Serializable

@Serializable
data class VCFrequencyRangeModel(
    val ranges: List<List<Int>>? = null,
    val steps: VCFrequencySteps? = null
)
