/*
 * Holds a serializable station record and turns it, with a band, into a VCStation.
 */
package com.obreno.cd2.vehicleconnection.model

import com.obreno.cd2.vehicleconnection.model.serializers.IntOrStringSerializer
import kotlinx.serialization.Serializable

/**
 * serviceCount and serviceIndex use IntOrStringSerializer instead of the default Int serializer;
 * channelName may be absent and then becomes null.
 */
@Serializable
data class Station(
    val sid: Int?,
    val channelName: String? = null,
    val freq: Int,
    val preset: Int,
    val name: String,
    val programName: String,
    @Serializable(IntOrStringSerializer::class) val serviceCount: Int?,
    @Serializable(IntOrStringSerializer::class) val serviceIndex: Int?,
    val used: Int
)

/**
 * Arguments are positional, so their order must match VCStation's constructor.
 */
fun Station.toVCStation(band: VCBand) = VCStation(
    sid, channelName, freq, preset, name, programName, serviceCount, serviceIndex, used, band
)
