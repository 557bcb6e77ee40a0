/*
 * Writes a CommandStatus as a JSON string of its name, keeping the name's case unchanged.
 */
package com.obreno.mmx.foundation.tools.jsonadapters

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.obreno.mmx.foundation.tools.CommandStatus
import java.lang.reflect.Type

/**
 * Is used for serializing [CommandStatus] enum
 */
class CommandStatusSerializer : JsonSerializer<CommandStatus> {

    override fun serialize(
        src: CommandStatus?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null status is written as an empty string instead of a JSON null.
        val commandStatus = src?.name ?: ""
        return JsonPrimitive(commandStatus)
    }
}
