/*
 * Typed JSONObject getters that return null instead of throwing. Each one checks has(name) first,
 * so a missing key gives null through the safe call. The throwing org.json getter runs inside
 * runCatching, so a value of the wrong type also gives null. ifNull hooks attach the debug logs.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions

import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * {"flag":"true"} gives true because org.json coerces the string; {"flag":5} makes getBoolean
 * throw, and getOrNull returns null.
 */
fun JSONObject.getBooleanOrNull(name: String): Boolean? = runCatching {
    (this.takeIf { has(name) } ifNull {
        Timber.d("JSONObject value $name not found in $this")
    })?.getBoolean(name)
}.getOrNull() ifNull {
    Timber.d("Error occurred in JSONObject\n -> $this")
}

fun JSONObject.getDoubleOrNull(name: String): Double? = runCatching {
    (this.takeIf { has(name) } ifNull {
        Timber.d("JSONObject value $name not found in $this")
    })?.getDouble(name)
}.getOrNull() ifNull {
    Timber.d("Error occurred in JSONObject\n -> $this")
}

/**
 * Doubles are narrowed, so {"n":4.9} gives 4, and numeric strings such as "42" are parsed.
 */
fun JSONObject.getIntOrNull(name: String): Int? = runCatching {
    (this.takeIf { has(name) } ifNull {
        Timber.d("JSONObject value $name not found in $this")
    })?.getInt(name)
}.getOrNull() ifNull {
    Timber.d("Error occurred in JSONObject\n -> $this")
}

fun JSONObject.getLongOrNull(name: String): Long? = runCatching {
    (this.takeIf { has(name) } ifNull {
        Timber.d("JSONObject value $name not found in $this")
    })?.getLong(name)
}.getOrNull() ifNull {
    Timber.d("Error occurred in JSONObject\n -> $this")
}

fun JSONObject.getStringOrNull(name: String): String? = runCatching {
    (this.takeIf { has(name) } ifNull {
        Timber.d("JSONObject value $name not found in $this")
    })?.getString(name)
}.getOrNull() ifNull {
    Timber.d("Error occurred in JSONObject\n -> $this")
}

fun JSONObject.getJSONArrayOrNull(name: String): JSONArray? = runCatching {
    (this.takeIf { has(name) } ifNull {
        Timber.d("JSONObject value $name not found in $this")
    })?.getJSONArray(name)
}.getOrNull() ifNull {
    Timber.d("Error occurred in JSONObject\n -> $this")
}

fun JSONObject.getJSONObjectOrNull(name: String): JSONObject? = runCatching {
    (this.takeIf { has(name) } ifNull {
        Timber.d("JSONObject value $name not found in $this")
    })?.getJSONObject(name)
}.getOrNull() ifNull {
    Timber.d("Error occurred in JSONObject\n -> $this")
}
