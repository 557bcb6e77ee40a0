/*
 * Serializable pair of optional integer step values, auto and manual.
 */
package com.obreno.cd2.vehicleconnection.model

import kotlinx.serialization.Serializable

@Serializable
data class VCFrequencySteps(
    val auto: Int? = null,
    val manual: Int? = null
)
