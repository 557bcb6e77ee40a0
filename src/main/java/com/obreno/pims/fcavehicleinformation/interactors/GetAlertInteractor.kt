/*
 * Fetches alert data from GetAlertRepository and gives callers a generic string-keyed map instead
 * of the typed response. A success is serialized to JSON as GetAlertResponse and parsed back into
 * Map<String, Any?>. A failure is logged at warning level and the same PIMSError is passed
 * through.
 */
package com.obreno.pims.fcavehicleinformation.interactors

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcavehicleinformation.model.GetAlertResponse
import com.obreno.pims.fcavehicleinformation.repositories.GetAlertRepository

class GetAlertInteractor(private val repository: GetAlertRepository) {

    suspend fun execute(): Either<Map<String, Any?>, PIMSError> {
        PIMSLogger.v("")
        return when (val getAlert = repository.getAlertData()) {
            is Either.Positive -> {
                // The value is serialized here for the debug log and again on the next statement,
                // so each success builds its JSON twice.
                PIMSLogger.d(toJsonOrEmpty(getAlert.value))
                val customGson = internalGson
                // The round trip turns the typed response into nested maps and lists. A null value
                // becomes "{}" and so yields an empty map rather than a failure.
                val res: Map<String, Any?> = customGson.fromJson(toJsonOrEmpty(getAlert.value),
                        object : TypeToken<Map<String, Any?>>() {}.type)
                Either.Positive(res)
            }
            is Either.Negative -> {
                PIMSLogger.w(getAlert.value.toString())
                Either.Negative(getAlert.value)
            }
        }
    }

    // Serializes the response, falling back to an empty JSON object when it is null or cannot be serialized
    private fun toJsonOrEmpty(value: Any?): String =
        if (value == null) {
            "{}"
        } else {
            // Only JsonParseException is caught; any other exception thrown while serializing
            // propagates out of execute.
            try {
                internalGson.toJson(value, GetAlertResponse::class.java)
            } catch (e: JsonParseException) {
                "{}"
            }
        }

}
