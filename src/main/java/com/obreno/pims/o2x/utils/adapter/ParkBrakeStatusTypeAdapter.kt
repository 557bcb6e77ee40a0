package com.obreno.pims.o2x.utils.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.obreno.pims.o2x.models.vehicleInformations.enums.O2XParkBrakeStatus
import java.lang.reflect.Type

/**
 * Type adapter for [O2XParkBrakeStatus]
 */
internal class ParkBrakeStatusTypeAdapter : JsonDeserializer<O2XParkBrakeStatus> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): O2XParkBrakeStatus {
        // Exact, case-sensitive match as in the other dongle adapters; unlisted values map to
        // UNKNOWN instead of failing the parse.
        return when (json.asString) {
            "Activated" -> O2XParkBrakeStatus.Activated
            "NotActivated", "Not Activated" -> O2XParkBrakeStatus.NotActivated
            else -> O2XParkBrakeStatus.UNKNOWN
        }
    }
}
