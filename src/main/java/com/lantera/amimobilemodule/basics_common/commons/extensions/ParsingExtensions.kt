/*
 * Turns JSON strings or maps into models with Moshi, and JSONObject trees into plain Kotlin maps
 * and lists.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONArray
import org.json.JSONObject

inline fun <reified M : Any> String?.asModal(moshi: Moshi? = null): M? =
    this.let { json ->
        val mMoshi = moshi ?: Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        when (M::class) {
            // Unit asks for no parsing and returns Unit whatever the input.
            Unit::class -> Unit as? M

            List::class -> if (json.isNullOrBlank()) null
            else mMoshi.adapter(M::class.java).fromJson(json)

            else -> if (json.isNullOrBlank()) null
            else mMoshi.adapter(M::class.java).fromJson(json)
        }
    }

inline fun <reified M : Any> Map<*, *>?.asModal(moshi: Moshi? = null): M? =
    asJson().toString().let { json ->
        val mMoshi = moshi ?: Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        when (M::class) {
            Unit::class -> Unit as? M

            List::class -> if (json.isBlank()) null
            else mMoshi.adapter(M::class.java).fromJson(json)

            else -> if (json.isBlank()) null
            else mMoshi.adapter(M::class.java).fromJson(json)
        }
    }

fun Map<*, *>?.asJson(): JSONObject? = this?.let { JSONObject(it) }

fun JSONObject.toMap(): Map<String, *> = keys().asSequence().associateWith {
    var value = get(it)
    if (value is JSONArray) {
        val array = value
        // Array elements are keyed by index and sent through the same conversion, so nested
        // objects and arrays inside arrays are converted too; the values then become the list.
        value = (0 until array.length()).associate { i -> i.toString() to array[i] }
            .asJson()?.toMap()?.values?.toList()
    } else if (value is JSONObject) {
        value = value.toMap()
    } else if (value == JSONObject.NULL) {
        value = null
    }
    value
}
