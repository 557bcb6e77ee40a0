/*
 * Reads the privacy mode through GetInformationRepository and normalizes it to a Map<String, Any?>
 * by writing the value to JSON and reading it back. Errors are logged at warning level and
 * returned as the same PIMSError.
 */
package com.obreno.pims.fcavehicleinformation.interactors

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcavehicleinformation.repositories.GetInformationRepository

class GetPrivacyInformationInteractor(private val repository: GetInformationRepository) {

    suspend fun execute(): Either<Map<String, Any?>, PIMSError> {
        PIMSLogger.v("")
        return when (val result = repository.getPrivacyMode()) {
            is Either.Positive -> {
                PIMSLogger.d(toJsonOrEmpty(result.value))
                val customGson = internalGson
                // The round trip rebuilds the value using internalGson's parsing rules. A null
                // value yields "{}" and so an empty map rather than an error.
                val res: Map<String, Any?> = customGson.fromJson(toJsonOrEmpty(result.value), object : TypeToken<Map<String, Any?>>() {}.type)
                Either.Positive(res)
            }
            is Either.Negative ->{
                PIMSLogger.w(result.value.toString())
                Either.Negative(result.value)
            }
        }
    }

    // Serializes the value, falling back to an empty JSON object when it is null or cannot be serialized
    private fun toJsonOrEmpty(value: Any?): String =
        if (value == null) {
            "{}"
        } else {
            try {
                // The declared type is the raw Map class rather than a response model. Only
                // JsonParseException falls back to "{}".
                internalGson.toJson(value, Map::class.java)
            } catch (e: JsonParseException) {
                "{}"
            }
        }
}
