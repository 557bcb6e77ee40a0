package com.obreno.mmx.foundation.extensions

/**
 * JSON text of a request body map, written with internalGson: null values are kept as null and
 * nested maps and lists are written as JSON objects and arrays.
 */
fun Map<String, Any?>.asJson(): String = internalGson.toJson(this)

/**
 * Function form of [asJson], e.g. `body = asJson(mapOf("mobile_phone" to phoneNumber))`.
 */
@JvmName("asJsonOf")
fun asJson(map: Map<String, Any?>): String = map.asJson()
