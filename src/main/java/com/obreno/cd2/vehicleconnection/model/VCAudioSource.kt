package com.obreno.cd2.vehicleconnection.model

import com.obreno.cd2.vehicleconnection.model.serializers.AudioSourceTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Model of the audio sources sent by the vehicle
 *
 */
@Serializable
data class VCAudioSource(
    /**
     * The ID of the source
     */
    val id: Int,
    /**
     * The type of the source
     */
    @Serializable(with = AudioSourceTypeSerializer::class)
    val type: VCAudioSourceType,
    /**
     * The name of the source
     */
    val name: String
)
