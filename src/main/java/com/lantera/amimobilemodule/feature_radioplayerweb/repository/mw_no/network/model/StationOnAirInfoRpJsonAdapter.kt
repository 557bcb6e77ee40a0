/*
 * Parses and writes the top-level on-air object. fromJson opens the object, walks its keys, and
 * hands the value under "data" to a list adapter that Moshi builds for List<Data>, which in turn
 * relies on the Data adapter. toJson mirrors this and always writes the "data" key, even when the
 * list is null.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StationOnAirInfoRpJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StationOnAirInfoRp>() {
  /**
   * The position in this list is the index selectName returns, so "data" maps to 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableListOfDataAdapter: JsonAdapter<List<StationOnAirInfoRp.Data>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StationOnAirInfoRp.Data::class.java), emptySet(), "data")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StationOnAirInfoRp").append(')') }

  override fun fromJson(reader: JsonReader): StationOnAirInfoRp {
    var data: List<StationOnAirInfoRp.Data>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Keys may come in any order. If "data" repeats, the later value overwrites the earlier
        // one, and if it never appears the result has data = null.
        0 -> data = nullableListOfDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StationOnAirInfoRp(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: StationOnAirInfoRp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
