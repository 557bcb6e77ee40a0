/*
 * Gson deserializer that maps the one-letter gear selector strings R, N and D to O2XRND, and
 * anything else to UNKNOWN.
 */
package com.obreno.pims.o2x.utils.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.obreno.pims.o2x.models.vehicleInformations.enums.O2XRND
import java.lang.reflect.Type

/**
 * Type adapter for [O2XRND]
 */
internal class RNDTypeAdapter : JsonDeserializer<O2XRND> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): O2XRND {
        // Matching is case-sensitive, so "r" or "Drive" yields UNKNOWN rather than a parse error.
        return when (json.asString) {
            "R" -> O2XRND.REVERSE
            "N" -> O2XRND.NEUTRAL
            "D" -> O2XRND.DRIVE
            else -> O2XRND.UNKNOWN
        }
    }
}
