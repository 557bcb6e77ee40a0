/*
 * Maps a JSON object with the keys statusCode and statusMessage to Error and back. Both delegate
 * adapters come from the Moshi instance at construction. fromJson collects values in local
 * variables, ignores unknown keys and builds Error once the object closes.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
public class ErrorJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Error>() {
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "statusMessage")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "statusCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "statusMessage")

    override fun toString(): String = "GeneratedJsonAdapter(Error)"

    /**
     * Example: {"statusCode":404,"extra":1} gives Error(404, null), since extra is skipped and
     * statusMessage never appears.
     */
    override fun fromJson(reader: JsonReader): Error {
        var statusCode: Int? = null
        var statusMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A non-numeric or fractional statusCode makes the Int adapter throw, which aborts
                // the whole parse.
                0 -> statusCode = nullableIntAdapter.fromJson(reader)
                1 -> statusMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Error(
                statusCode = statusCode,
                statusMessage = statusMessage
        )
    }

    override fun toJson(writer: JsonWriter, value_: Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written as statusCode and then statusMessage, whatever order they had in the
        // input.
        writer.beginObject()
        writer.name("statusCode")
        nullableIntAdapter.toJson(writer, value_.statusCode)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, value_.statusMessage)
        writer.endObject()
    }
}
