/*
 * Converts SocialIdRp to and from JSON, using one shared nullable String adapter for both the type
 * and uid keys. Missing keys or JSON nulls leave the properties null.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialIdRpJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SocialIdRp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "uid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SocialIdRp").append(')') }

  override fun fromJson(reader: JsonReader): SocialIdRp {
    var type: String? = null
    var uid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for type, 1 for uid and -1 for any other key, which is skipped along
      // with its value. If a key repeats, the last value is kept.
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> uid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SocialIdRp(
        type = type,
        uid = uid,
    )
  }

  /**
   * Emits both keys in order. A null value_ throws instead of writing JSON null unless the adapter
   * is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SocialIdRp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.endObject()
  }
}
