/*
 * Reads and writes enum constants for Gson by a lowercased serialized name, which by default is
 * the constant's name. Lookup maps are built once in the constructor; read lowercases the incoming
 * text and looks it up, and write emits the stored lowercased name.
 */
package com.obreno.mmx.foundation.tools.jsonadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.obreno.mmx.foundation.extensions.toInvalidError
import java.util.Locale

class EnumTypeAdapter<T : Enum<T>>(
    classOfT: Class<T>,
    getSerializedName: (T) -> String = getEnumName
) : TypeAdapter<T?>() {

    private val nameToConstant = hashMapOf<String, T>()
    private val constantToName = hashMapOf<T, String>()

    init {
        // Each constant is reachable by its lowercased name and by its ordinal
        for (constant in classOfT.enumConstants!!) {
            val name = getSerializedName.invoke(constant).lowercase(Locale.getDefault())
            nameToConstant[name] = constant
            // So the input 0, as a JSON number or string, reads as the first declared constant.
            nameToConstant[constant.ordinal.toString()] = constant
            constantToName[constant] = name
        }
    }

    override fun read(input: JsonReader): T? {
        if (input.peek() == JsonToken.NULL) {
            input.nextNull()
            return null
        }

        val stringValue = input.nextString().lowercase(Locale.getDefault())

        // Unmatched text fails with the error built from the reader's path.
        return nameToConstant[stringValue] ?: throw input.path.toInvalidError()
    }

    override fun write(out: JsonWriter, value: T?) {
        out.value(value?.let { constantToName[it]?.lowercase(Locale.getDefault()) })
    }

    companion object {
        val getEnumName: (Enum<*>) -> String = { it.name }
    }
}
