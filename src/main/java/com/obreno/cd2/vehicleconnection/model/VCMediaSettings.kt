/*
 * Serializable set of four required boolean media flags; none has a default.
 */
package com.obreno.cd2.vehicleconnection.model

import kotlinx.serialization.Serializable

@Serializable
data class VCMediaSettings(
    val newsAnnouncements: Boolean,
    val sourceHandover: Boolean,
    val trafficAnnouncements: Boolean,
    val alternativeFrequency: Boolean
)
