/*
 * Sets each listed field to JSON null in every object of an array, then returns the changed array
 * as text.
 */
package com.obreno.mmx.foundation.extensions

import org.json.JSONArray
import org.json.JSONObject

fun JSONArray.setNullableFiled(nullableFields: List<String>): String {
    for (i in 0 until this.length()) {
        val jsonObject = this.getJSONObject(i)
        nullableFields.forEach { jsonObject.put(it, JSONObject.NULL) }
    }
    return this.toString()
}
