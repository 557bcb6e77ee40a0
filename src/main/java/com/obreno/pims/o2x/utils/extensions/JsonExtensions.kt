package com.obreno.pims.o2x.utils.extensions

import com.obreno.pims.o2x.models.vehicleInformations.O2XVehicleInformation
import com.obreno.pims.o2x.utils.JsonParsingError
import org.json.JSONObject

/**
 * Parse the dongle response
 *
 * @param T The type of the vehicle information
 * @param type The class of T
 *
 * @return the typed result
 */
@Throws(JsonParsingError::class)
internal fun <T : Any> JSONObject?.parseDongleResponse(type: Class<T>): T = try {
    // Values are parsed through the project's Gson setup, so the battery, gear and system-state
    // adapters apply.
    O2XVehicleInformation.GsonBuilder.gson().fromJson(this.toString(), type)
} catch (e: Exception) {
    // Every parsing failure becomes a JsonParsingError, and the underlying cause is not kept.
    throw JsonParsingError()
}
