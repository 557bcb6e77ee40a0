package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for [StreamSourceRp].
 *
 * All fields are nullable and have no defaults, so no presence tracking is needed.
 */
class StreamSourceRpJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StreamSourceRp>() {
  /**
   * Field names matched by [JsonReader.selectName].
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "mimeValue")

  /**
   * Adapter shared by both string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "url")

  /**
   * Return a nice string representation for debugging.
   */
  override fun toString(): String = buildString(36) {
      // The capacity of 36 is the exact length of "GeneratedJsonAdapter(StreamSourceRp)": 21 + 14
      // + 1.
      append("GeneratedJsonAdapter(").append("StreamSourceRp").append(')')
    }

  /**
   * Reads a stream source; selectName returns 0 for url, 1 for mimeValue
   * and -1 for unknown fields, which are skipped.
   */
  override fun fromJson(reader: JsonReader): StreamSourceRp {
    var url: String? = null
    var mimeValue: String? = null
    reader.beginObject()  // Consume opening '{'
    while (reader.hasNext()) {  // Until we see '}'
      when (reader.selectName(options)) {
        -1 -> {  // Unknown field - safely ignore
          reader.skipName()   // Skip the field name
          reader.skipValue()  // Skip the field value
        }
        0 -> {
          url = nullableStringAdapter.fromJson(reader)  // Parse URL string (can be null)
        }
        1 -> {
          mimeValue = nullableStringAdapter.fromJson(reader)  // Parse MIME type string (can be null)
        }
      }
    }
    reader.endObject()  // Consume closing '}'
    // A missing field and an explicit JSON null both end up as null, so callers cannot tell them
    // apart.
    return StreamSourceRp(url, mimeValue)
  }

  /**
   * Serialization - converts StreamSourceRp object to JSON.
   */
  override fun toJson(writer: JsonWriter, value_: StreamSourceRp?) {
    // Nullable values must go through nullSafe(), which writes the JSON null itself.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()            // Write '{'
    writer.name("url")              // Write "url":
    // The adapter was created with the field name "url" but is reused for mimeValue. With default
    // writer settings, a null value drops the pending name.
    nullableStringAdapter.toJson(writer, value_.url)           // Write value or null
    writer.name("mimeValue")        // Write "mimeValue":
    nullableStringAdapter.toJson(writer, value_.mimeValue)     // Write value or null
    writer.endObject()              // Write '}'
  }
}
