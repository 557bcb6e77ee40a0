/*
 * Fetches the vehicle location from GetLocationRepository and returns it as a generic map. A
 * success is serialized to JSON as GetLocationResponse, and that JSON is parsed back into
 * Map<String, Any?>. A failure is logged at warning level and the same PIMSError is returned.
 */
package com.obreno.pims.fcavehicleinformation.interactors

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcavehicleinformation.repositories.GetLocationRepository
import com.obreno.pims.fcavehicleinformation.repositories.models.GetLocationResponse

class GetLocationInteractor(private val getLocationRepository: GetLocationRepository) {

    suspend fun execute(): Either<Map<String, Any?>, PIMSError> {
        PIMSLogger.v("")
        return when (val getLocation = getLocationRepository.getLocation()) {
            is Either.Positive -> {
                PIMSLogger.d(toJsonOrEmpty(getLocation.value))
                // A null location becomes "{}" and thus an empty map, so callers see a success
                // with no keys rather than an error.
                val res: Map<String, Any?> = internalGson.fromJson(
                        toJsonOrEmpty(getLocation.value),
                        object : TypeToken<Map<String, Any?>>() {}.type)
                Either.Positive(res)
            }
            is Either.Negative ->{
                // The error object itself is handed to the logger here, whereas the alert and
                // privacy interactors log its toString().
                PIMSLogger.w(getLocation.value)
                Either.Negative(getLocation.value)
            }
        }
    }

    // Serializes the response, falling back to an empty JSON object when it is null or cannot be serialized
    private fun toJsonOrEmpty(value: Any?): String =
        if (value == null) {
            "{}"
        } else {
            try {
                // Serializes against the declared GetLocationResponse type. Only
                // JsonParseException falls back to "{}"; other exceptions escape execute.
                internalGson.toJson(value, GetLocationResponse::class.java)
            } catch (e: JsonParseException) {
                "{}"
            }
        }
}
