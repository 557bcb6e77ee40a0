/*
 * Serializable pair of optional AM and FM range models, each defaulting to null.
 */
package com.obreno.cd2.vehicleconnection.model

import kotlinx.serialization.Serializable

@Serializable
data class VCFrequencyRanges(
    val am: VCFrequencyRangeModel? = null,
    val fm: VCFrequencyRangeModel? = null
)
