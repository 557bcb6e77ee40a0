/*
 * Gson deserializer that maps system state strings to O2XSystemState. Any string it does not list
 * becomes UNKNOWN, so an unexpected value does not fail the parse of the surrounding object.
 */
package com.obreno.pims.o2x.utils.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.obreno.pims.o2x.models.vehicleInformations.enums.O2XSystemState
import java.lang.reflect.Type

/**
 * Type adapter for [O2XSystemState]
 */
internal class SystemStateTypeAdapter : JsonDeserializer<O2XSystemState> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): O2XSystemState {
        // Comparison is exact. "NotUsed" is mixed case unlike the other keys, so "NOTUSED" or
        // "standby" would map to UNKNOWN.
        return when (json.asString) {
            "POWERDOWN" -> O2XSystemState.POWERDOWN
            "INIT" -> O2XSystemState.INIT
            "NotUsed" -> O2XSystemState.NotUsed
            "STANDBY" -> O2XSystemState.STANDBY
            "CHARGING" -> O2XSystemState.CHARGING
            "DRIVING" -> O2XSystemState.DRIVING
            "SLEEP" -> O2XSystemState.SLEEP
            else -> O2XSystemState.UNKNOWN
        }
    }
}
