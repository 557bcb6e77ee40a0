/*
 * Fetches the present location from the repository and, on success, turns it into a loosely typed
 * string-keyed map. It does this by serialising the value to JSON with internalGson and parsing
 * that JSON back through a TypeToken for Map<String, Any?>. Failures are logged at warning level,
 * and the repository's Negative is returned unchanged.
 */
package com.obreno.pims.fcavehicleinformation.interactors

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcavehicleinformation.model.SetLocationResponse
import com.obreno.pims.fcavehicleinformation.repositories.SetLocationRepository

class SetLocationInteractor constructor(private val repository: SetLocationRepository) {

    suspend fun execute(): Either<Map<String, Any?>, PIMSError> {
        PIMSLogger.v("")

        return when (val result = repository.getPresentLocation()) {
            is Either.Positive -> {
                // The value is serialised twice, once for this debug log and once for parsing. A
                // null value yields "{}" both times, so the caller gets an empty map rather than
                // an error.
                PIMSLogger.d(result.value.toJsonOrEmpty())
                val map: Map<String, Any?> = internalGson.fromJson(
                        result.value.toJsonOrEmpty(),
                        object : TypeToken<Map<String, Any?>>() {}.type
                )
                Either.Positive(map)
            }
            is Either.Negative -> {
                PIMSLogger.w(result.value)
                result
            }
        }
    }

    // Serialises the location, falling back to an empty JSON object when absent or not serialisable
    private fun Any?.toJsonOrEmpty(): String =
            if (this == null) {
                "{}"
            } else {
                try {
                    // The value is serialised against SetLocationResponse, so it is written out
                    // with that class's fields.
                    internalGson.toJson(this, SetLocationResponse::class.java)
                } catch (e: JsonParseException) {
                    "{}"
                }
            }

}
