package com.obreno.cd2.vehicleconnection.model

import kotlinx.serialization.Serializable

/**
 * A radio announcement (traffic, news...) reported by media.announcement; type names it.
 */
@Serializable
data class VCRadioAnnouncement(
    val type: String
)
