package com.obreno.pims.o2x.utils.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Type adapter for the dongle flags: JSON booleans, numbers (non-zero is true) and the texts
 * "true", "1", "on", "yes", "active", "activated" (any case) are true; anything else is false.
 */
internal class BooleanTypeAdapter : JsonDeserializer<Boolean> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Boolean {
        if (!json.isJsonPrimitive) return false
        val primitive = json.asJsonPrimitive
        return when {
            primitive.isBoolean -> primitive.asBoolean
            primitive.isNumber -> primitive.asDouble != 0.0
            else -> primitive.asString.trim().lowercase() in TRUE_TEXTS
        }
    }

    private companion object {
        val TRUE_TEXTS = setOf("true", "1", "on", "yes", "active", "activated")
    }
}
