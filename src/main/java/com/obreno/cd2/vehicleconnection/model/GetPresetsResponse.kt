/*
 * Holds a decoded preset-list response for kotlinx.serialization; band, name and preset carry no
 * defaults, while the optional tuning fields fall back to null and presetList to an empty list
 * when absent.
 */
package com.obreno.cd2.vehicleconnection.model

import com.obreno.cd2.vehicleconnection.model.serializers.BandTypeSerializer
import com.obreno.cd2.vehicleconnection.model.serializers.IntOrStringSerializer
import kotlinx.serialization.Serializable

/**
 * band, serviceIndex and serviceCount are decoded through the named custom serializers rather than
 * the default ones for their types.
 */
@Serializable
data class GetPresetsResponse(
    val sid: Int?,
    @Serializable(with = BandTypeSerializer::class) val band: VCBand,
    val name: String,
    val preset: Int,
    val frequency: Int? = null,
    val channel: String? = null,
    @Serializable(with = IntOrStringSerializer::class) val serviceIndex: Int? = null,
    @Serializable(with = IntOrStringSerializer::class) val serviceCount: Int? = null,
    val type: String? = null,
    val quality: Int? = null,
    val presetList: List<VCPreset> = emptyList()
)
