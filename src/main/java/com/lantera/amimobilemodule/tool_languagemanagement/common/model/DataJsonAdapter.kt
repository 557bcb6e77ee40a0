/*
 * Reads and writes a Data object as a JSON object whose one "default" key holds a map from string
 * keys to string-to-string maps. Both directions hand that nested map to a single adapter obtained
 * from the Moshi instance at construction. fromJson skips every other key, and toJson always
 * writes "default", even when the map is null.
 */
package com.lantera.amimobilemodule.tool_languagemanagement.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("default")

  private val nullableMapOfStringMapOfStringStringAdapter:
      JsonAdapter<Map<String, Map<String, String>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java)), emptySet(), "language2KeyValueMap")

  override fun toString(): String = "GeneratedJsonAdapter(Data)"

  override fun fromJson(reader: JsonReader): Data {
    var language2KeyValueMap: Map<String, Map<String, String>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "default" is absent, the map stays null; if it appears twice, the last value wins.
        0 -> language2KeyValueMap = nullableMapOfStringMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Data(
        language2KeyValueMap = language2KeyValueMap
    )
  }

  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default")
    nullableMapOfStringMapOfStringStringAdapter.toJson(writer, value_.language2KeyValueMap)
    writer.endObject()
  }
}
