package com.obreno.cd2.vehicleconnection.model

import kotlinx.serialization.Serializable

/**
 * Text broadcast by the current radio station (programme name, radio text).
 */
@Serializable
data class VCRadioMetadata(
    val text: String
)
