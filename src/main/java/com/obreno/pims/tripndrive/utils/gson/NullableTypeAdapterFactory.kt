package com.obreno.pims.tripndrive.utils.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads an empty string given for a number or a boolean as null, so old trip files that write
 * missing values as "" still parse. Every other value is read by Gson's own adapter.
 */
class NullableTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        val isScalar = Number::class.java.isAssignableFrom(raw) || raw == java.lang.Boolean::class.java ||
                (raw.isPrimitive && raw != Char::class.javaPrimitiveType)
        if (!isScalar) return null
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? {
                if (reader.peek() == JsonToken.STRING) {
                    val text = reader.nextString()
                    if (text.isBlank()) return null
                    return delegate.fromJsonTree(com.google.gson.JsonPrimitive(text))
                }
                return delegate.read(reader)
            }
        }
    }
}
