package com.obreno.pims.fcavehicleinformation.utils

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.extensions.internalGson

inline fun <reified T> T.toMap(): Map<String, Any?> {
    // A null receiver or a serialization failure yields an empty map
    val json = this?.let {
        try {
            // Serializes by the declared type T, so fields only on a runtime subtype are left out.
            internalGson.toJson(it, T::class.java)
        } catch (e: JsonParseException) {
            "{}"
        }
    } ?: "{}"
    return internalGson.fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type)
}
