/*
 * Converts StationRp to and from JSON using Moshi adapters that are resolved once, per field type,
 * from the injected Moshi instance. fromJson matches each key by its index in options, stores the
 * value and clears that key's bit in a mask. It then builds the station directly when all eleven
 * keys were seen. Otherwise it calls a cached reflective constructor that fills absent fields with
 * their declared defaults. toJson writes all eleven keys in the options order and passes each
 * value, null or not, to its field adapter.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for Radio Player station data.
 */
class StationRpJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StationRp>() {
  /**
   * Field names matched by [JsonReader.selectName].
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "description",
      "liveStreams",
      "socialIds",
      "alphanumericKey",
      "multimedia",
      "rpuid",
      "country",
      "bearers",
      "phoneticInputs",
      "phoneticOutputs"
  )

  /**
   * Type-specific adapters for each field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "name")

  /**
   * Types.newParameterizedType makes Moshi resolve an adapter for List of LiveStreamsRp rather
   * than a raw List. The other list adapters below follow the same pattern.
   */
  private val nullableListOfLiveStreamsRpAdapter: JsonAdapter<List<LiveStreamsRp>?> =
      moshi.adapter<List<LiveStreamsRp>?>(Types.newParameterizedType(List::class.java,
      LiveStreamsRp::class.java), emptySet(), "liveStreams")

  private val nullableListOfSocialIdRpAdapter: JsonAdapter<List<SocialIdRp>?> =
      moshi.adapter<List<SocialIdRp>?>(Types.newParameterizedType(List::class.java,
      SocialIdRp::class.java), emptySet(), "socialIds")

  private val nullableListOfMultiMediaRpAdapter: JsonAdapter<List<MultiMediaRp>?> =
      moshi.adapter<List<MultiMediaRp>?>(Types.newParameterizedType(List::class.java,
      MultiMediaRp::class.java), emptySet(), "multimedia")

  private val nullableListOfBearerRpAdapter: JsonAdapter<List<BearerRp>?> =
      moshi.adapter<List<BearerRp>?>(Types.newParameterizedType(List::class.java,
      BearerRp::class.java), emptySet(), "bearers")

  private val nullableListOfPhoneticInputRpAdapter: JsonAdapter<List<PhoneticInputRp>?> =
      moshi.adapter<List<PhoneticInputRp>?>(Types.newParameterizedType(List::class.java,
      PhoneticInputRp::class.java), emptySet(), "phoneticInputs")

  private val nullableListOfPhoneticOutputRpAdapter: JsonAdapter<List<PhoneticOutputRp>?> =
      moshi.adapter<List<PhoneticOutputRp>?>(Types.newParameterizedType(List::class.java,
      PhoneticOutputRp::class.java), emptySet(), "phoneticOutputs")

  /**
   * Volatile makes a constructor found on one thread visible to other threads. Two threads racing
   * on a first lookup at worst both do the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<StationRp>? = null

  /**
   * Return a nice string representation for debugging.
   */
  override fun toString(): String = buildString(31) {
      // The 31 passed to buildString is the exact length of this output: 21 characters for the
      // prefix, 9 for StationRp and 1 for the closing parenthesis.
      append("GeneratedJsonAdapter(").append("StationRp").append(')')
    }

  /**
   * Reads a station, tracking in a bitmask which fields were present so that
   * absent ones fall back to their defaults.
   */
  override fun fromJson(reader: JsonReader): StationRp {
    reader.beginObject()
    // Bit i stands for the option at index i. For example, reading only name and rpuid clears bits
    // 0 and 6, which leaves 0xffffffbe.
    var mask0 = -1  // A set bit means the field was absent and takes its default
    var name: String? = null
    var description: String? = null
    var liveStreams: List<LiveStreamsRp>? = null
    var socialIds: List<SocialIdRp>? = null
    var alphanumericKey: String? = null
    var multimedia: List<MultiMediaRp>? = null
    var rpuid: String? = null
    var country: String? = null
    var bearers: List<BearerRp>? = null
    var phoneticInputs: List<PhoneticInputRp>? = null
    var phoneticOutputs: List<PhoneticOutputRp>? = null
    // Keys may arrive in any order. If a key repeats, its later value overwrites the earlier one,
    // and its bit simply stays cleared.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // -1 means unknown field - we skip it for forward compatibility
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Each case updates both the field value AND the bitmask
        0 -> {
          // An explicit JSON null still counts as present: it clears the bit and stores null,
          // which is the same value the default would give.
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt() // name's bit
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt() // description's bit
        }
        2 -> {
          liveStreams = nullableListOfLiveStreamsRpAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt() // liveStreams's bit
        }
        3 -> {
          socialIds = nullableListOfSocialIdRpAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt() // socialIds's bit
        }
        4 -> {
          alphanumericKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt() // alphanumericKey's bit
        }
        5 -> {
          multimedia = nullableListOfMultiMediaRpAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt() // multimedia's bit
        }
        6 -> {
          rpuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt() // rpuid's bit
        }
        7 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt() // country's bit
        }
        8 -> {
          bearers = nullableListOfBearerRpAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt() // bearers's bit
        }
        9 -> {
          phoneticInputs = nullableListOfPhoneticInputRpAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt() // phoneticInputs's bit
        }
        10 -> {
          phoneticOutputs = nullableListOfPhoneticOutputRpAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt() // phoneticOutputs's bit
        }
      }
    }
    // Consumes the closing brace after the loop has read the last key, so the reader is left
    // positioned after this object.
    reader.endObject()
    // 0xfffff800 has exactly the low 11 bits clear, one for each field. The loop never touches the
    // higher bits, so equality holds only when every key appeared at least once.
    if (mask0 == 0xfffff800.toInt()) {
      // All fields present - can call constructor directly
      return StationRp(
          name = name,
          description = description,
          liveStreams = liveStreams,
          socialIds = socialIds,
          alphanumericKey = alphanumericKey,
          multimedia = multimedia,
          rpuid = rpuid,
          country = country,
          bearers = bearers,
          phoneticInputs = phoneticInputs,
          phoneticOutputs = phoneticOutputs
      )
    } else {
      // Some fields missing - use the defaults constructor via reflection,
      // cached for repeated calls
      val localConstructor: Constructor<StationRp> = this.constructorRef ?:
          StationRp::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          List::class.java,
          List::class.java,
          String::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          )
      .also { this.constructorRef = it }
      // Kotlin's synthetic defaults constructor reads the mask: for each set bit among the low 11,
      // it ignores the argument passed and uses the declared default, which is null here. The
      // trailing null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          /* name = */name,
          /* description = */description,
          /* liveStreams = */liveStreams,
          /* socialIds = */socialIds,
          /* alphanumericKey = */alphanumericKey,
          /* multimedia = */multimedia,
          /* rpuid = */rpuid,
          /* country = */country,
          /* bearers = */bearers,
          /* phoneticInputs = */phoneticInputs,
          /* phoneticOutputs = */phoneticOutputs,
          /* constructorMask = */mask0,
          /* DefaultConstructorMarker = */null
      )
    }
  }

  /**
   * Serialization method: writes each field in a fixed order.
   */
  override fun toJson(writer: JsonWriter, value_: StationRp?) {
    // A null station is rejected here rather than written as a JSON null; null output needs the
    // nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order follows the options list no matter what order the keys were read in, so a read
    // followed by a write can reorder keys.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("liveStreams")
    nullableListOfLiveStreamsRpAdapter.toJson(writer, value_.liveStreams)
    writer.name("socialIds")
    nullableListOfSocialIdRpAdapter.toJson(writer, value_.socialIds)
    writer.name("alphanumericKey")
    nullableStringAdapter.toJson(writer, value_.alphanumericKey)
    writer.name("multimedia")
    nullableListOfMultiMediaRpAdapter.toJson(writer, value_.multimedia)
    writer.name("rpuid")
    nullableStringAdapter.toJson(writer, value_.rpuid)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("bearers")
    nullableListOfBearerRpAdapter.toJson(writer, value_.bearers)
    writer.name("phoneticInputs")
    nullableListOfPhoneticInputRpAdapter.toJson(writer, value_.phoneticInputs)
    writer.name("phoneticOutputs")
    nullableListOfPhoneticOutputRpAdapter.toJson(writer, value_.phoneticOutputs)
    writer.endObject()
  }
}
