/*
 * Converts a show object between JSON and StationOnAirInfoRp.Show. fromJson reads the
 * "description" and "name" keys through one shared nullable String adapter and skips unknown keys.
 * toJson writes description and then name, passing null fields straight to that adapter.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StationOnAirInfoRp_ShowJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StationOnAirInfoRp.Show>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "name")

  /**
   * A single String adapter serves both fields, even though it is requested under the
   * "description" name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("StationOnAirInfoRp.Show").append(')') }

  override fun fromJson(reader: JsonReader): StationOnAirInfoRp.Show {
    var description: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Values stay null unless their key appears, and a repeated key keeps its last value; for
      // example, {"name":"A","name":"B"} yields name = "B".
      when (reader.selectName(options)) {
        0 -> description = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StationOnAirInfoRp.Show(
        description = description,
        name = name
    )
  }

  /**
   * The output field order is fixed, whatever order the keys were read in.
   */
  override fun toJson(writer: JsonWriter, value_: StationOnAirInfoRp.Show?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
