/*
 * Writes a CommandName to JSON as a bare string primitive holding its name.
 */
package com.obreno.mmx.foundation.tools.jsonadapters

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.obreno.mmx.foundation.tools.CommandName
import java.lang.reflect.Type

/**
 * Is used for serializing [CommandName]
 */
class CommandNameSerializer : JsonSerializer<CommandName> {

    override fun serialize(
        src: CommandName?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null source becomes an empty string, so the output is never a JSON null.
        val commandName = src?.name ?: ""
        return JsonPrimitive(commandName)
    }
}
