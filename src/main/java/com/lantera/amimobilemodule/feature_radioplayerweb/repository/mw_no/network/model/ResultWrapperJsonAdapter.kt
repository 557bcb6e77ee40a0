/*
 * Reads and writes the generic ResultWrapper envelope with Moshi, using one adapter each for meta,
 * a List of the single type argument T, and the nullable error. In fromJson, meta and data are
 * required and fail on a JSON null or a missing key, while error may be left out. A bitmask
 * records whether error appeared, and that decides between the plain constructor and the
 * reflective default-value constructor. The reflective constructor is looked up when first needed
 * and cached in constructorRef.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ResultWrapperJsonAdapter<T : Any>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<ResultWrapper<T>>() {
  init {
    // types holds the resolved type arguments. Exactly one is needed because types[0] stands in
    // for T when the data list adapter is built.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("meta", "data", "error")

  private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

  private val nullableErrorAdapter: JsonAdapter<Error?> =
      moshi.adapter(Error::class.java, emptySet(), "error")

  @Volatile
  private var constructorRef: Constructor<ResultWrapper<T>>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ResultWrapper").append(')') }

  override fun fromJson(reader: JsonReader): ResultWrapper<T> {
    var meta: Meta? = null
    var data: List<T>? = null
    var error: Error? = null
    // Bit 2 (value 4) stands for the error parameter. All bits start set, which means "use the
    // default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for meta throws at once; a missing meta key is only caught after
          // the loop.
          meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
        }
        1 -> {
          data = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        }
        2 -> {
          error = nullableErrorAdapter.fromJson(reader)
          // error was present, so clear its default-value bit
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equals 0xfffffffb only when error was read, so every argument is known and the primary
    // constructor is enough.
    if (mask0 == 0xfffffffb.toInt()) {
      return ResultWrapper(
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        error = error,
      )
    } else {
      // Example: a body with meta and data but no error leaves mask0 at -1, so bit 2 stays set and
      // this constructor gives error its declared default, null.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ResultWrapper<T>> = this.constructorRef ?:
          (ResultWrapper::class.java.getDeclaredConstructor(Meta::class.java, List::class.java,
              Error::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ResultWrapper<T>>).also { this.constructorRef = it }
      return localConstructor.newInstance(
        meta ?: throw Util.missingProperty("meta", "meta", reader),
        data ?: throw Util.missingProperty("data_", "data", reader),
        error,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ResultWrapper<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.name("data")
    listOfTNullableAnyAdapter.toJson(writer, value_.data)
    writer.name("error")
    nullableErrorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
