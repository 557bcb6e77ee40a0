/*
 * Converts between objects and JSON through Gson, logging failures and returning "{}" or null
 * rather than throwing. asJson uses the caller's Gson, asObject builds its own with a
 * ZonedDateTime adapter, and toList calls asObject for each object element of an array.
 */
package com.obreno.mmx.foundation.tools

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.extensions.ISOZonedDateTimeTypeAdapter
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import java.io.IOException
import java.time.ZonedDateTime
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object DataSerialization {
    fun <T> asJson(data: T, gson: Gson): String {
        // Null data skips Gson and leaves the empty object string.
        var result = "{}"
        if (data != null) {
            try {
                result = gson.toJson(data)
            } catch (e: IOException) {
                PIMSLogger.e(e)
                return "{}"
            } catch (e: JsonParseException) {
                PIMSLogger.e(e)
                return "{}"
            }
        }
        return result
    }

    /**
     * Extension form of asJson for callers that import it, e.g. `response.asJson(Gson())`.
     */
    @JvmName("asJsonOf")
    fun <T> T.asJson(gson: Gson): String = asJson(this, gson)

    /**
     * Builds a new Gson on each call; a null data string comes back as null from fromJson.
     */
    fun <T> asObject(type: Class<T>, data: String?): T? = try {
        GsonBuilder()
                .registerTypeAdapter(ZonedDateTime::class.java, ISOZonedDateTimeTypeAdapter())
                .serializeNulls()
                .create()
                .fromJson(data, type)
    } catch (e: JSONException) {
        PIMSLogger.e(e)
        null
    } catch (e: JsonParseException) {
        PIMSLogger.e(e)
        null
    }

    fun <T> toList(type: Class<T>, array: JSONArray): List<T>? {
        val list = mutableListOf<T>()
        return try {
            (0 until array.length()).forEach {
                with(array.get(it)) {
                    // Object elements go through asObject; others, such as strings or numbers, are
                    // added unchanged, and the unchecked cast means a mismatch with T only shows
                    // later at the caller.
                    list.add((if (this is JSONObject) asObject(type, toString()) else this) as T)
                }
            }
            list
        } catch (e: JSONException) {
            PIMSLogger.e(e)
            null
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * An empty map returns the empty object string without calling Gson.
     */
    fun toJson(map: Map<String, Any>, gson: Gson): String = if (map.isEmpty()) "{}" else gson.toJson(map)
}
