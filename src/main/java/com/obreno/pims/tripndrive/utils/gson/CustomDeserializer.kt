package com.obreno.pims.tripndrive.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Reads a JSON object into a MutableMap keeping whole numbers as Long (Gson's default would give
 * Double), decimals as Double, and nested objects and arrays as maps and lists. JSON nulls stay
 * in the map as null values.
 */
class CustomDeserializer : JsonDeserializer<MutableMap<String, Any?>> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MutableMap<String, Any?> =
        json.asJsonObject.toMap()

    private fun JsonObject.toMap(): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        entrySet().forEach { (key, value) -> map[key] = value.toValue() }
        return map
    }

    private fun JsonElement.toValue(): Any? = when {
        isJsonNull -> null
        isJsonObject -> asJsonObject.toMap()
        isJsonArray -> asJsonArray.map { it.toValue() }
        asJsonPrimitive.isBoolean -> asBoolean
        asJsonPrimitive.isNumber -> asNumber.let { number ->
            val text = number.toString()
            if (text.contains('.') || text.contains('e') || text.contains('E')) number.toDouble() else number.toLong()
        }
        else -> asString
    }
}
