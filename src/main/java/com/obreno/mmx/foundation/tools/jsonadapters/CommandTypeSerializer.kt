/*
 * Writes a CommandType as a JSON string taken from its type property rather than from its name.
 */
package com.obreno.mmx.foundation.tools.jsonadapters

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.obreno.mmx.foundation.tools.CommandType
import java.lang.reflect.Type

/**
 * Is used for serializing [CommandType] enum
 */
class CommandTypeSerializer : JsonSerializer<CommandType> {

    override fun serialize(
        src: CommandType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null source yields an empty string, never a JSON null.
        val commandType = src?.type ?: ""
        return JsonPrimitive(commandType)
    }
}
