/*
 * Parses a JSON object string into a map with Gson, returning an empty map instead of throwing for
 * null, blank or malformed input.
 */
package com.obreno.pims.fcabasicauthentication.extensions

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.extensions.internalGson

object MapExtensions {
    internal fun String?.asMap(): Map<String, Any> {
        return try {
            if (this.isNullOrBlank()) {
                emptyMap()
            } else {
                // The anonymous TypeToken subclass captures the generic Map<String, Any> type for
                // Gson.
                val type = object : TypeToken<Map<String, Any>>() {}.type
                val map: Map<String, Any> =
                    internalGson.fromJson(this,type)
                map
            }
        } catch (e: JsonParseException) {
            emptyMap()
        }
    }
}
