/*
 * Describes a stored preset that kotlinx.serialization can encode and decode, with band,
 * serviceIndex and serviceCount going through the named custom serializers.
 */
package com.obreno.cd2.vehicleconnection.model

import com.obreno.cd2.vehicleconnection.model.serializers.BandTypeSerializer
import com.obreno.cd2.vehicleconnection.model.serializers.IntOrStringSerializer

import kotlinx.serialization.Serializable

/**
 * sid, band, name, preset and frequency have no default values, so decoded input must supply them,
 * while channel, serviceIndex and serviceCount can be left out.
 */
@Serializable
data class VCPreset(
    val sid :Int?,
    @Serializable(with = BandTypeSerializer::class)
    val band :VCBand,
    val name :String,
    val preset :Int,
    val frequency :Int,
    val channel:String?=null,
    @Serializable(with = IntOrStringSerializer::class)
    val serviceIndex: Int? = null,
    @Serializable(with = IntOrStringSerializer::class)
    val serviceCount: Int? = null,
    )
