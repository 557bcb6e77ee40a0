/*
 * Wraps an org.json JSONObject and fills it from key-value pairs, routing each value by runtime
 * type to the matching put call. A nested JsonBuilder value contributes its inner object, so
 * builders compose into nested JSON, and toString yields the final text.
 */
package com.obreno.pims.basicauthentication.utils

import org.json.JSONArray
import org.json.JSONObject

class JsonBuilder(vararg pairs: Pair<String, Any>) {

    private val json = JSONObject()

    init {
        add(*pairs)
    }

    fun add(vararg pairs: Pair<String, Any>) {
        // Numbers and arrays go to the typed overloads below. Any other type is put with null,
        // which in org.json removes the key instead of writing JSON null.
        pairs.forEach { (key, value) ->
            when (value) {
                is String -> json.put(key, value)
                is JsonBuilder -> json.put(key, value.json)
                is JSONObject -> json.put(key, value)
                is JSONArray -> json.put(key, value)
                is Number -> add(key, value)
                is Boolean -> json.put(key, value)
                is Array<*> -> add(key, value)
                else -> json.put(key, null as Any?)
            }
        }
    }

    fun add(key: String, value: Number): JsonBuilder {
        when (value) {
            is Int -> json.put(key, value)
            is Long -> json.put(key, value)
            is Float -> json.put(key, value)
            is Double -> json.put(key, value)
        }
        return this
    }

    fun <T> add(key: String, items: Array<out T>): JsonBuilder {
        val array = JSONArray()
        items.forEach { item ->
            when (item) {
                is String -> array.put(item)
                is Long -> array.put(item)
                is Int -> array.put(item)
                is Boolean -> array.put(item)
                is JsonBuilder -> array.put(item.json)
                else -> try {
                    // Items of other types are put as they are. If that put throws, the item is
                    // skipped and the rest of the array is still written.
                    array.put(item)
                } catch (e: Exception) {
                    // Do nothing
                }
            }
        }
        json.put(key, array)
        return this
    }

    override fun toString() = json.toString()
}
