package com.obreno.mmx.foundation.tools.jsonadapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.obreno.mmx.foundation.extensions.toMissingParamError
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaField

/**
 * Makes Gson respect Kotlin nullability: after a Kotlin class is read, every property declared
 * non-null must hold a value, otherwise reading fails with a missing-parameter error naming the
 * property. Java classes and nullable properties are left as Gson reads them.
 */
class NullableTypAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        // Only Kotlin classes carry nullability information.
        if (!rawType.isAnnotationPresent(Metadata::class.java) || rawType.isEnum) return null
        val delegate = gson.getDelegateAdapter(this, type)
        val requiredFields = try {
            rawType.kotlin.memberProperties
                .filter { !it.returnType.isMarkedNullable }
                .mapNotNull { it.javaField }
        } catch (e: Throwable) {
            // Classes kotlin-reflect cannot read (synthetic, local) are not checked.
            emptyList()
        }
        if (requiredFields.isEmpty()) return null

        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(input: JsonReader): T {
                val value = delegate.read(input)
                if (value != null) {
                    requiredFields.forEach { field ->
                        field.isAccessible = true
                        if (field.get(value) == null) throw field.name.toMissingParamError()
                    }
                }
                return value
            }
        }
    }
}
