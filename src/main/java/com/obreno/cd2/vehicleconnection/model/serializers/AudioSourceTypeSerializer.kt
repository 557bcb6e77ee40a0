/*
 * Converts VCAudioSourceType to and from a JSON string by matching on the constant name.
 */
package com.obreno.cd2.vehicleconnection.model.serializers

import com.obreno.cd2.vehicleconnection.model.VCAudioSourceType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AudioSourceTypeSerializer : KSerializer<VCAudioSourceType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AudioSourceType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): VCAudioSourceType {
        val decoded = decoder.decodeString();
        // The input is uppercased and its hyphens become underscores before the comparison, so
        // "a-b" matches a constant named A_B; if nothing matches, first throws
        // NoSuchElementException.
        return VCAudioSourceType.values().first { it.name == decoded.uppercase().replace("-","_") }
    }

    override fun serialize(encoder: Encoder, value: VCAudioSourceType) {
        // Writes the exact constant name, which deserialize accepts unchanged.
        encoder.encodeString(value.name);
    }
}
