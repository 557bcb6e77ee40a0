/*
 * Holds one radio station's details as a kotlinx-serializable value, with custom serializers for
 * band, serviceIndex and serviceCount.
 */
package com.obreno.cd2.vehicleconnection.model

import com.obreno.cd2.vehicleconnection.model.serializers.BandTypeSerializer
import com.obreno.cd2.vehicleconnection.model.serializers.IntOrStringSerializer
import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be absent from serialized input, but sid, band, name and preset
 * must be present.
 */
@Serializable
data class VCRadioInfo(
    val sid: Int?,
    @Serializable(with = BandTypeSerializer::class)
    val band: VCBand,
    val name: String,
    val preset: Int,
    val frequency: Int? = null,
    val channel: String? = null,
    @Serializable(with = IntOrStringSerializer::class)
    val serviceIndex: Int? = null,
    @Serializable(with = IntOrStringSerializer::class)
    val serviceCount: Int? = null,
    val type: String? = null,
    val quality: Int? = null,
)
