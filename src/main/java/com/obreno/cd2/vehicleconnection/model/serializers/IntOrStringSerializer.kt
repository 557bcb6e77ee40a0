/*
 * Reads an Int sent as either a JSON number or a numeric string, giving null for anything
 * unusable; writing emits a plain number or null.
 */
package com.obreno.cd2.vehicleconnection.model.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

object IntOrStringSerializer : KSerializer<Int?> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("IntOrString", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder) : Int? {
        // Works only with JSON; any other decoder fails here with IllegalArgumentException.
        require(decoder is JsonDecoder)
        val element = decoder.decodeJsonElement()
        // Objects and arrays give null rather than an error.
        if (element !is JsonPrimitive) return null
        // A string like "42" gives 42, while "4x" or an out-of-range number gives null.
        return  if (element.isString) element.content.toIntOrNull()
                else element.intOrNull
    }

    override fun serialize(encoder: Encoder, value: Int?) {
        if(value == null) {
            encoder.encodeNull()
        } else {
            encoder.encodeInt(value)
        }
    }
}
