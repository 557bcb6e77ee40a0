/*
 * Converts WeatherResponse to and from JSON with Moshi, handing each of the twelve keys to a
 * per-type adapter built once from the given Moshi instance. fromJson reads keys in any order and
 * records which ones it saw in a bitmask. It then uses the plain constructor, or a cached
 * reflective one that lets absent keys fall back to their declared defaults. toJson writes every
 * key back through the same adapters.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.model.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeatherResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherResponse>() {
  /**
   * Filled on the first fromJson call that lacks a key, then reused. Volatile so other threads see
   * the stored reference; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WeatherResponse>? = null

  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson
   * must follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dt", "coord", "visibility",
      "weather", "name", "cod", "main", "clouds", "id", "sys", "base", "wind")

  /**
   * Shared by dt, visibility, cod and id. The boxed Integer type lets a JSON null read as Kotlin
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "dt")

  private val nullableCoordAdapter: JsonAdapter<Coord?> = moshi.adapter(Coord::class.java,
      emptySet(), "coord")

  /**
   * Requested as a parameterized MutableList of WeatherItem, which matches the List<WeatherItem>
   * property on the JVM. Also used by toJson.
   */
  private val nullableListOfNullableWeatherItemAdapter:
      JsonAdapter<List<WeatherItem>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, WeatherItem::class.java),
      emptySet(), "weather")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableMainAdapter: JsonAdapter<Main?> = moshi.adapter(Main::class.java,
      emptySet(), "main")

  private val nullableCloudsAdapter: JsonAdapter<Clouds?> = moshi.adapter(Clouds::class.java,
      emptySet(), "clouds")

  private val nullableSysAdapter: JsonAdapter<Sys?> = moshi.adapter(Sys::class.java, emptySet(),
      "sys")

  private val nullableWindAdapter: JsonAdapter<Wind?> = moshi.adapter(Wind::class.java, emptySet(),
      "wind")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WeatherResponse").append(')') }

  override fun fromJson(reader: JsonReader): WeatherResponse {
    var dt: Int? = null
    var coord: Coord? = null
    var visibility: Int? = null
    var weather: List<WeatherItem>? = null
    var name: String? = null
    var cod: Int? = null
    var main: Main? = null
    var clouds: Clouds? = null
    var id: Int? = null
    var sys: Sys? = null
    var base: String? = null
    var wind: Wind? = null
    // Starts with all 32 bits set. Each recognised key clears its own bit, from 0x001 for dt to
    // 0x800 for wind, even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options; that name and its whole value are
      // skipped, so extra keys do not fail the parse.
      when (reader.selectName(options)) {
        0 -> {
          dt = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x001.inv()
        }
        1 -> {
          coord = nullableCoordAdapter.fromJson(reader)
          mask0 = mask0 and 0x002.inv()
        }
        2 -> {
          visibility = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x004.inv()
        }
        3 -> {
          weather = nullableListOfNullableWeatherItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x008.inv()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x010.inv()
        }
        5 -> {
          cod = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x020.inv()
        }
        6 -> {
          main = nullableMainAdapter.fromJson(reader)
          mask0 = mask0 and 0x040.inv()
        }
        7 -> {
          clouds = nullableCloudsAdapter.fromJson(reader)
          mask0 = mask0 and 0x080.inv()
        }
        8 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          sys = nullableSysAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          base = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          wind = nullableWindAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 is exactly 0xfffff000 only when all twelve low bits are cleared, meaning every key
    // appeared. Example: an object with only dt and name clears 0x001 and 0x010, leaving
    // 0xffffffee, so the else branch runs.
    if (mask0 == 0xfffff000.toInt()) {
      return WeatherResponse(
        dt = dt,
        coord = coord,
        visibility = visibility,
        weather = weather,
        name = name,
        cod = cod,
        main = main,
        clouds = clouds,
        id = id,
        sys = sys,
        base = base,
        wind = wind
      )
    } else {
      // Looks up the Kotlin default-arguments constructor. It takes the twelve properties, then an
      // int whose set bits mark parameters to replace with declared defaults, then the marker
      // type.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WeatherResponse> = this.constructorRef ?:
          WeatherResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Coord::class.java, Int::class.javaObjectType, List::class.java, String::class.java,
          Int::class.javaObjectType, Main::class.java, Clouds::class.java, Int::class.javaObjectType,
          Sys::class.java, String::class.java, Wind::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 is that int, and null fills the marker slot. A key present with a null value has its
      // bit cleared, so that property becomes null rather than its default.
      return localConstructor.newInstance(
          dt,
          coord,
          visibility,
          weather,
          name,
          cod,
          main,
          clouds,
          id,
          sys,
          base,
          wind,
          mask0,
      null
      )
    }
  }

  /**
   * Writes all twelve keys in a fixed order. Null properties pass through the nullable adapters,
   * and whether they appear as JSON null depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: WeatherResponse?) {
    if (value_ === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dt")
    nullableIntAdapter.toJson(writer, value_.dt)
    writer.name("coord")
    nullableCoordAdapter.toJson(writer, value_.coord)
    writer.name("visibility")
    nullableIntAdapter.toJson(writer, value_.visibility)
    writer.name("weather")
    nullableListOfNullableWeatherItemAdapter.toJson(writer, value_.weather)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("cod")
    nullableIntAdapter.toJson(writer, value_.cod)
    writer.name("main")
    nullableMainAdapter.toJson(writer, value_.main)
    writer.name("clouds")
    nullableCloudsAdapter.toJson(writer, value_.clouds)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("sys")
    nullableSysAdapter.toJson(writer, value_.sys)
    writer.name("base")
    nullableStringAdapter.toJson(writer, value_.base)
    writer.name("wind")
    nullableWindAdapter.toJson(writer, value_.wind)
    writer.endObject()
  }
}
