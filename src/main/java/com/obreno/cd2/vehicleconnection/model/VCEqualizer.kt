package com.obreno.cd2.vehicleconnection.model

import kotlinx.serialization.Serializable

/**
 * Equalizer levels of the head unit, as media.equalizer carries them.
 */
@Serializable
data class VCEqualizer(
    val treble: Int,
    val mid: Int,
    val bass: Int
)
