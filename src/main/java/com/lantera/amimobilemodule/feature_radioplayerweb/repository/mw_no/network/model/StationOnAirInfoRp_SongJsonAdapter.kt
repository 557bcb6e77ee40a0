/*
 * Converts a song object between JSON and StationOnAirInfoRp.Song, following the same flow as the
 * show adapter. fromJson matches "artist" and "name" through one shared nullable String adapter
 * and skips other keys. toJson writes artist and then name.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StationOnAirInfoRp_SongJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StationOnAirInfoRp.Song>() {
  /**
   * Index 0 is "artist" and index 1 is "name"; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("artist", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "artist")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("StationOnAirInfoRp.Song").append(')') }

  override fun fromJson(reader: JsonReader): StationOnAirInfoRp.Song {
    var artist: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For {"name":"N","len":3}, the loop sets name, skips len, and returns Song(artist = null,
      // name = "N").
      when (reader.selectName(options)) {
        0 -> artist = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StationOnAirInfoRp.Song(
        artist = artist,
        name = name
    )
  }

  /**
   * A null Song is rejected outright, while a null artist or name is handed to the String adapter
   * to write.
   */
  override fun toJson(writer: JsonWriter, value_: StationOnAirInfoRp.Song?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("artist")
    nullableStringAdapter.toJson(writer, value_.artist)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
