package com.obreno.mmx.foundation.tools.jsonadapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Gives every enum an [EnumTypeAdapter]. Enums implementing [EnumValue] are read and written by
 * their value, the others by their constant name.
 */
object EnumTypeAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        var rawType: Class<*> = typeToken.rawType
        if (!Enum::class.java.isAssignableFrom(rawType) || rawType == Enum::class.java) return null
        // Constants with a body are anonymous subclasses of the enum class.
        if (!rawType.isEnum) rawType = rawType.superclass
        return EnumTypeAdapter(rawType as Class<DummyEnum>, ::serializedName) as TypeAdapter<T>
    }

    private fun serializedName(constant: Enum<*>): String =
        (constant as? EnumValue)?.value ?: constant.name

    /** Stands for the erased enum type when the adapter is built from a raw class. */
    private enum class DummyEnum
}
