/*
 * Converts PhoneticOutputRp to and from JSON with Moshi, matching the keys id, type, value and
 * exclude. Each value is passed to a nested String or List<String> adapter taken from the supplied
 * Moshi. Every field is nullable, so a missing key or an explicit JSON null leaves that property
 * null and does not fail.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PhoneticOutputRpJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PhoneticOutputRp>() {
  /**
   * selectName returns indices 0 to 3 from this list, so the order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "value", "exclude")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "exclude")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PhoneticOutputRp").append(')') }

  override fun fromJson(reader: JsonReader): PhoneticOutputRp {
    var id: String? = null
    var type: String? = null
    var value: String? = null
    var exclude: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped, so extra fields from the server do not break
      // parsing. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> value = nullableStringAdapter.fromJson(reader)
        3 -> exclude = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PhoneticOutputRp(
        id = id,
        type = type,
        value = value,
        exclude = exclude,
    )
  }

  /**
   * Writes all four keys in a fixed order. A null value_ throws, so callers that need null support
   * must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PhoneticOutputRp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("exclude")
    nullableListOfStringAdapter.toJson(writer, value_.exclude)
    writer.endObject()
  }
}
