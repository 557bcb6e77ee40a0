/*
 * Helpers for string-keyed maps: merging query values, building a where clause, masking values,
 * converting between maps and typed objects through Gson, checked parameter lookup, deep key
 * sorting and turning error payloads into PIMSError. Each conversion writes the value to JSON and
 * reads it back, using either the shared internalGson, a Gson passed in by the caller, or one
 * built per call with custom adapters. The top-level error map and its optional subCode map go
 * through the same private parser, so both accept a nested error object or flat code and label
 * entries.
 */
package com.obreno.mmx.foundation.extensions

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.SubError
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.mmx.foundation.tools.UserSession
import com.obreno.mmx.foundation.tools.jsonadapters.BooleanTypeAdapterFactory
import com.obreno.mmx.foundation.tools.jsonadapters.EnumTypeAdapterFactory
import com.obreno.mmx.foundation.tools.jsonadapters.NullableTypAdapterFactory
import com.obreno.mmx.foundation.tools.jsonadapters.ZonedDateTimeTypeAdapter

import java.lang.reflect.Type
import java.time.ZonedDateTime

/**
 * Shared Gson that keeps null fields in its output, does not HTML-escape characters, and writes
 * maps with complex keys as arrays; toJson serializes with it.
 */
val internalGson: Gson = GsonBuilder()
    .enableComplexMapKeySerialization()
    .disableHtmlEscaping()
    .serializeNulls()
    .create()

internal fun Map<String, String>.addValues(values: List<Pair<String, String>>): Map<String, String> {
    // The receiver is left unchanged, and a pair whose key is already present replaces that key's
    // value.
    return this + values
}

internal fun Map<String, String>.addQueries(userSession: UserSession?): Map<String, String> {
    // A null session or a null client id still adds the client_id key, with an empty value.
    val params = listOf(
        "client_id" to (userSession?.clientId ?: "")
    )
    return this.addValues(params)
}

internal fun Map<String, Any?>.toWhereClause(): String {
    var query = ""
    // map is used only for its side effect: each entry appends key="value" AND, and a null value
    // is written as the text null.
    map { query = "$query${it.key}=\"${it.value}\" AND " }
    // Dropping four characters removes the trailing AND but keeps one trailing space, so {a=1,
    // b=2} gives a="1" AND b="2" followed by a space; an empty map gives an empty string.
    return query.dropLast(4)
}

internal fun Map<String, Any?>.hideValueForKey(key: String): Map<String, Any?> {
    val localMap: MutableMap<String, Any?> = mutableMapOf()
    localMap.putAll(this)
    // Works on a copy, and a missing or non-string value becomes an empty string, so the key is
    // always present in the result.
    localMap[key] = (localMap[key] as? String)?.hide() ?: ""
    return localMap
}

internal fun MutableMap<TokenType, String>.hideValues(): Map<TokenType, String> {
    // Masks every value in place, so the receiver itself is changed and then returned.
    replaceAll { _, v ->
        v.hide()
    }
    return this
}

internal inline fun <reified T> Map<String, Any?>.parse(): T {
    // Builds a new Gson on each call with the nullable, enum, boolean and date adapters, then
    // converts the map to JSON and reads it into T; because T is reified, the anonymous TypeToken
    // keeps T's generic arguments.
    return GsonBuilder()
        .registerTypeAdapterFactory(NullableTypAdapterFactory())
        .registerTypeAdapterFactory(EnumTypeAdapterFactory)
        .registerTypeAdapterFactory(BooleanTypeAdapterFactory)
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeTypeAdapter())
        .create()
        .let {
            val json = it.toJson(this)
            it.fromJson<T>(json, object : TypeToken<T>() {}.type)
        }
}

internal inline fun <I, reified O> I.convert(gson: Gson): O {
    // Same JSON round trip as parse, but the caller's Gson decides how values are written and
    // read.
    val json = gson.toJson(this)
    return gson.fromJson(json, object : TypeToken<O>() {}.type)
}

internal fun <T> Any.convertIt(gson: Gson, type: Type): T {
    // Writes the receiver with the shared internalGson, then reads it back with the given Gson
    // into a type supplied at run time.
    return gson.fromJson(this.toJson(), type)
}

/**
 * Returns the value stored under [name], throwing a missing parameter error when the map or the
 * value is absent or blank, and an invalid parameter error when the value is not of type [T].
 */
internal inline fun <reified T> Map<String, Any?>?.has(name: String): T {
    // The checks run in order, so a null map, an empty map or an absent key reports a missing
    // parameter before the type is checked, and a present value of the wrong type reports an
    // invalid parameter.
    when {
        this == null -> throw name.toMissingParamError()
        this.isEmpty() -> throw name.toMissingParamError()
        this.containsKey(name).not() -> throw name.toMissingParamError()
        this[name] !is T -> throw name.toInvalidParamError()
    }
    // A blank string that passed the type check is still reported as missing, for example "  "
    // under name.
    if (this[name] is String)
        if ((this[name] as String).isBlank())
            throw name.toMissingParamError()
    if (this[name] !is T) throw name.toMissingParamError()
    return this[name] as T
}

//Sort
internal fun Map<String, Any?>.sort(): Map<String, Any?> {
    // Copies the entries into a map ordered by natural key order, then replaces values in place:
    // nested maps are sorted recursively and lists are sorted by their elements' text.
    val sorted = toSortedMap { a: String, b: String -> compareValues(a, b) }
    sorted.forEach {
        val key = it.key
        when (val value = it.value) {
            is Map<*, *> -> {
                @Suppress("UNCHECKED_CAST") val sortedValue = (value as Map<String, Any?>).sort()
                sorted[key] = sortedValue
            }
            is List<*> -> {
                // The first element alone picks the branch, so when it is a map every element is
                // cast to a map and sorted by key.
                if (value.isNotEmpty() && value[0] is Map<*, *>) {
                    var sortedList = mutableListOf<Map<String, Any?>>()
                    value.forEach { entry ->
                        @Suppress("UNCHECKED_CAST") sortedList.add((entry as Map<String, Any?>).sort())
                        // The list is sorted again after each addition by each map's toString
                        // text, so the final order follows the string form of the key-sorted maps.
                        if (sortedList.size > 1) {
                            sortedList = sortedList.sortedWith { a, b -> compareValues(a.toString(), b.toString()) }
                                .toMutableList()
                        }
                    }
                    sorted[key] = sortedList
                } else {
                    // Lists whose first element is not a map, and empty lists, are sorted by
                    // toString text, so [10, 9] stays [10, 9] because "10" comes before "9";
                    // values that are neither maps nor lists are left as they are.
                    sorted[key] = value.sortedWith { a, b -> compareValues(a.toString(), b.toString()) }
                }
            }
        }
    }
    return sorted
}

// Error Mappers

internal fun Map<String, *>?.asError(): PIMSError {
    // A subCode map is parsed on its own into SubError, and an empty subCode map gives SubError(0,
    // ""); when subCode is absent or not a map, subError is null.
    @Suppress("UNCHECKED_CAST")
    val subError = (this?.get("subCode") as? Map<String, *>)?.parseError()
        ?.let { SubError(it.first, it.second) }
    // Passing 0 to "" as the null fallback means a null receiver yields code 0 with an empty
    // message.
    val error = this.parseError(0 to "")
    return PIMSError(error?.first ?: 0, error?.second ?: "", subError)
}

/**
 * Reads an error code and label either from a nested "error" entry or from the map itself.
 */
private fun Map<String, Any?>?.parseError(
    fallbackNull: Pair<Int, String>? = null,
    fallbackEmpty: Pair<Int, String> = 0 to ""
): Pair<Int, String>? {
    // Checked in order: null map, empty map, nested error entry, then flat code and label;
    // anything else yields 2000 with Unknown error.
    return when {
        this == null -> fallbackNull
        this.isEmpty() -> fallbackEmpty
        this.containsKey("error") -> {
            @Suppress("UNCHECKED_CAST")
            val error = this["error"] as? Map<String, Any?> ?: return when (val error = this["error"]) {
                is PIMSError -> error.code to error.message
                else -> 2000 to "Unknown error"
            }
            // Gson reads untyped JSON numbers as Double, so a Double code is truncated, for
            // example 401.0 becomes 401, and any other type gives 0.
            val code = when (val code = error["code"]) {
                is Int -> code
                is Double -> code.toInt()
                else -> 0
            }
            // A missing or non-string label becomes an empty string.
            val label = if (error["label"] is String) error["label"] else ""
            code to label.toString()
        }
        // Both keys must be present, so a map holding only one of them falls through to the
        // unknown error.
        this.containsKey("code") && this.containsKey("label") -> {
            val code = when (val code = this["code"]) {
                is Int -> code
                is Double -> code.toInt()
                else -> 0
            }
            val label = if (this["label"] is String) this["label"] else ""
            code to label.toString()
        }
        else -> 2000 to "Unknown error"
    }
}

internal inline fun <reified T : Any> T?.toJson(): String {
    // A null receiver gives an empty JSON object, as does a JsonParseException; serialization uses
    // the static type T rather than the runtime class.
    if (this == null) return "{}"
    return try {
        internalGson.toJson(this, T::class.java)
    } catch (exception: JsonParseException) {
        "{}"
    }
}
