/*
 * Turns any value into a string-keyed map by serialising it to JSON with the shared Gson instance
 * and parsing that JSON back.
 */
package com.obreno.pims.fcatripndrive.extensions

import com.google.gson.reflect.TypeToken

val gson = com.obreno.mmx.foundation.extensions.internalGson

private inline fun <I, reified O> I.convert(): O? {
    return gson.fromJson<O>(gson.toJson(this), object : TypeToken<O>() {}.type)
}

inline fun <T> T.serializeToMap(): Map<String, Any> {
    return gson.fromJson(gson.toJson(this), object : TypeToken<Map<String, Any>>() {}.type)
}
