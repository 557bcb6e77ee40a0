package com.obreno.mmx.foundation.tools.jsonadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.obreno.mmx.foundation.extensions.toInvalidError

/**
 * Reads booleans written as JSON booleans, as the strings "true"/"false" (any case) or as the
 * numbers 1/0. Anything else fails with an invalid-parameter error naming the JSON path.
 */
class BooleanTypeAdapter : TypeAdapter<Boolean?>() {

    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(input: JsonReader): Boolean? {
        return when (input.peek()) {
            JsonToken.NULL -> {
                input.nextNull()
                null
            }
            JsonToken.BOOLEAN -> input.nextBoolean()
            JsonToken.NUMBER -> when (input.nextDouble()) {
                1.0 -> true
                0.0 -> false
                else -> throw input.path.toInvalidError()
            }
            JsonToken.STRING -> when (input.nextString().lowercase()) {
                "true", "1" -> true
                "false", "0" -> false
                else -> throw input.path.toInvalidError()
            }
            else -> throw input.path.toInvalidError()
        }
    }
}
