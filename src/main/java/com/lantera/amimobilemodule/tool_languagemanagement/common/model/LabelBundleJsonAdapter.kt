/*
 * Converts LabelBundle to and from a JSON object with "data" and "version" keys, handing each
 * value to a nullable adapter from the Moshi instance. fromJson records in a bit mask which keys
 * appeared. When both appeared, it calls the primary constructor. Otherwise it calls the
 * constructor that takes the mask and a marker, so absent properties get their declared defaults;
 * that constructor is looked up by reflection once and then cached.
 */
package com.lantera.amimobilemodule.tool_languagemanagement.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LabelBundleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LabelBundle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "version")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

  @Volatile
  private var constructorRef: Constructor<LabelBundle>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LabelBundle)"

  override fun fromJson(reader: JsonReader): LabelBundle {
    var data: Data? = null
    var version: Int? = null
    // Bit set for each property that was absent and must take its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          version = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were present. Example: reading
    // only "version" leaves 0xfffffffd, so the defaults constructor supplies data.
    if (mask0 == 0xfffffffc.toInt()) {
      return LabelBundle(
          data = data,
          version = version
      )
    } else {
      // Use the synthetic defaults constructor so missing properties get their default values.
      val localConstructor: Constructor<LabelBundle> = this.constructorRef
          ?: LabelBundle::class.java.getDeclaredConstructor(Data::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          data,
          version,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LabelBundle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("version")
    nullableIntAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
