/*
 * Reads and writes BitRateRp as a JSON object with the single key target. fromJson scans every
 * key, keeps the last target value it sees and skips all others, so a missing key leaves target
 * null. toJson throws on a null object and otherwise writes target through the boxed Int adapter.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
public class BitRateRpJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BitRateRp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "target")

    override fun toString(): String = "GeneratedJsonAdapter(BitRateRp)"

    override fun fromJson(reader: JsonReader): BitRateRp {
        var target: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> target = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BitRateRp(
                target = target
        )
    }

    override fun toJson(writer: JsonWriter, value_: BitRateRp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        // A null target goes through the writer's null handling, so whether the key appears in the
        // output depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.target)
        writer.endObject()
    }
}
