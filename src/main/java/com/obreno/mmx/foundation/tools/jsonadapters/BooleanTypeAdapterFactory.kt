package com.obreno.mmx.foundation.tools.jsonadapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Is used for choosing the correct [TypeAdapter] matching the given type.
 */
object BooleanTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        // Case-insensitive substring match on the raw type's name, so both primitive boolean and
        // java.lang.Boolean get this adapter.
        return if (typeToken.rawType.toString().contains("Boolean", true)) {
            BooleanTypeAdapter() as TypeAdapter<T>
        } else null
    }
}
