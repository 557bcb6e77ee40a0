/*
 * Converts one entry of the on-air list between JSON and StationOnAirInfoRp.Data. fromJson scans
 * the object's keys, sends "show" and "song" to the Show and Song adapters looked up from Moshi,
 * and skips everything else. toJson writes both keys in a fixed order, show then song, and
 * delegates each value.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StationOnAirInfoRp_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StationOnAirInfoRp.Data>() {
  /**
   * selectName returns 0 for "show" and 1 for "song", matching the branches below; any other key
   * gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("show", "song")

  private val nullableShowAdapter: JsonAdapter<StationOnAirInfoRp.Show?> =
      moshi.adapter(StationOnAirInfoRp.Show::class.java, emptySet(), "show")

  private val nullableSongAdapter: JsonAdapter<StationOnAirInfoRp.Song?> =
      moshi.adapter(StationOnAirInfoRp.Song::class.java, emptySet(), "song")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("StationOnAirInfoRp.Data").append(')') }

  override fun fromJson(reader: JsonReader): StationOnAirInfoRp.Data {
    var show: StationOnAirInfoRp.Show? = null
    var song: StationOnAirInfoRp.Song? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"song":{"artist":"A"},"x":1} gives 1 and then -1, so x is skipped and the
      // result is Data(show = null, song = Song(artist = "A", name = null)).
      when (reader.selectName(options)) {
        0 -> show = nullableShowAdapter.fromJson(reader)
        1 -> song = nullableSongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StationOnAirInfoRp.Data(
        show = show,
        song = song
    )
  }

  override fun toJson(writer: JsonWriter, value_: StationOnAirInfoRp.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("show")
    nullableShowAdapter.toJson(writer, value_.show)
    writer.name("song")
    nullableSongAdapter.toJson(writer, value_.song)
    writer.endObject()
  }
}
