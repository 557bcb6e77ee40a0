/*
 * Converts values by writing them to JSON with a fresh Gson and reading that JSON back as the
 * target type.
 */
package com.obreno.pims.fcabasicauthentication.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified I, reified O> I.convert(): O {
    val gson = Gson()
    val json = gson.toJson(this)
    return gson.fromJson(json, object : TypeToken<O>() {}.type)
}

inline fun <reified T> Map<String, Any?>.toDataClass(): T {
    val gson = Gson()
    val json = gson.toJson(this)
    return gson.fromJson(json, object : TypeToken<T>() {}.type)
}

/**
 * Numbers come back as Double, so an Int 3 becomes 3.0, and null fields are left out of the map.
 */
fun <T> T.serializeToMap(): Map<String, Any> {
    val gson = Gson()
    return gson.fromJson(gson.toJson(this), object : TypeToken<Map<String, Any>>() {}.type)
}
