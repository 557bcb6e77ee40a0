/*
 * Maps VCBand to a lowercase JSON string and back, matching by constant name.
 */
package com.obreno.cd2.vehicleconnection.model.serializers

import com.obreno.cd2.vehicleconnection.model.VCBand
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BandTypeSerializer : KSerializer<VCBand> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BandType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): VCBand {
        val decoded = decoder.decodeString()
        // Uppercasing with Locale.ROOT reverses serialize's lowercasing whatever the device locale
        // is; an unknown string makes first throw NoSuchElementException.
        return  VCBand.values().first { it.name == decoded.uppercase(Locale.ROOT) }
    }

    override fun serialize(encoder: Encoder, value: VCBand) {
        // Deserialize uppercases this lowercase output back to the constant name.
        encoder.encodeString(value.name.lowercase(Locale.ROOT));
    }
}
