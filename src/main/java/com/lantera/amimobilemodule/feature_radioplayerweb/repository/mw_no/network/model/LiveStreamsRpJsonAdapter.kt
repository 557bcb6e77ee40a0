/*
 * Serializes LiveStreamsRp by handing each nested object to its own adapter. Both nested adapters
 * are requested from Moshi in the constructor, so a missing adapter for either type fails when
 * this adapter is built rather than on the first parse. fromJson accepts streamSource and bitRate
 * in any order and skips other keys. toJson writes the two keys in a fixed order.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
public class LiveStreamsRpJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LiveStreamsRp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("streamSource", "bitRate")

    private val nullableStreamSourceRpAdapter: JsonAdapter<StreamSourceRp?> =
            moshi.adapter(StreamSourceRp::class.java, emptySet(), "streamSource")

    private val nullableBitRateRpAdapter: JsonAdapter<BitRateRp?> =
            moshi.adapter(BitRateRp::class.java, emptySet(), "bitRate")

    override fun toString(): String = "GeneratedJsonAdapter(LiveStreamsRp)"

    override fun fromJson(reader: JsonReader): LiveStreamsRp {
        var streamSource: StreamSourceRp? = null
        var bitRate: BitRateRp? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent streamSource key leaves the field null; a value that is present is
                // consumed entirely by the nested adapter.
                0 -> streamSource = nullableStreamSourceRpAdapter.fromJson(reader)
                1 -> bitRate = nullableBitRateRpAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject checks that the object has closed, leaving the reader positioned just after
        // it.
        reader.endObject()
        return LiveStreamsRp(
                streamSource = streamSource,
                bitRate = bitRate
        )
    }

    override fun toJson(writer: JsonWriter, value_: LiveStreamsRp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamSource")
        nullableStreamSourceRpAdapter.toJson(writer, value_.streamSource)
        writer.name("bitRate")
        nullableBitRateRpAdapter.toJson(writer, value_.bitRate)
        writer.endObject()
    }
}
