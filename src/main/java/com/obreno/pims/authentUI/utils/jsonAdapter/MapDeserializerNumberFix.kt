/*
 * Turns a JSON tree into a Map<String, Any> by walking it directly, so whole numbers come out as
 * Int or Long. read recurses through arrays and objects, building lists and key-ordered
 * LinkedTreeMaps, and converts each primitive.
 */
package com.obreno.pims.authentUI.utils.jsonAdapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.LinkedTreeMap
import java.lang.reflect.Type

class MapDeserializerNumberFix : JsonDeserializer<Map<String, Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): Map<String, Any> {
        // A root array or primitive fails the safe cast, and a JSON null makes read return null,
        // so both give emptyMap.
        return (read(json) as? Map<String, Any>) ?: emptyMap()
    }

    private fun read(json: JsonElement): Any? {
        return when {
            json.isJsonArray -> {
                val list = mutableListOf<Any?>()
                json.asJsonArray.forEach { item ->
                    list.add(read(item))
                }
                list
            }
            json.isJsonObject -> {
                val map = LinkedTreeMap<String, Any?>()
                // A JSON null value becomes a null entry, because read falls through to its final
                // else branch.
                json.asJsonObject.entrySet().forEach { (name, value) ->
                    map[name] = read(value)
                }
                map
            }
            json.isJsonPrimitive -> {
                return when {
                    json.asJsonPrimitive.isBoolean -> json.asJsonPrimitive.asBoolean
                    json.asJsonPrimitive.isString -> json.asJsonPrimitive.asString
                    json.asJsonPrimitive.isNumber -> {
                        // The number's text is parsed again so its type can be chosen from the
                        // digits.
                        val string = json.asJsonPrimitive.asString
                        transformStringToNumber(string)
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    // Parses the number as Int, else Long, else Float when it holds the value exactly, else Double
    private fun transformStringToNumber(num: String): Number? {
        // For example, "3000000000" overflows Int and becomes Long, "1.5" becomes Float, and "0.1"
        // stays Double because 0.1f widened back is not equal to 0.1.
        return num.toIntOrNull() ?: num.toLongOrNull() ?: num.toDoubleOrNull()?.let { d ->
            d.toFloat().takeIf { it.toDouble() == d } ?: d
        }
    }
}
