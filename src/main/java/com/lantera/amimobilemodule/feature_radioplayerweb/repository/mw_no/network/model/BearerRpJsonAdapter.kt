/*
 * Converts between JSON objects and BearerRp by matching the three keys id, cost and mimeValue.
 * The option table and delegate adapters are built once in the constructor from the supplied
 * Moshi. fromJson streams the object, fills local variables and builds the data class only after
 * the object closes. toJson writes the same three keys in a fixed order.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.mw_no.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
public class BearerRpJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BearerRp>() {
    /**
     * The order here is what the when branches in fromJson rely on: id is 0, cost is 1 and
     * mimeValue is 2, so reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "cost", "mimeValue")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * The boxed Integer type lets a JSON null map to a null cost instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "cost")

    override fun toString(): String = "GeneratedJsonAdapter(BearerRp)"

    override fun fromJson(reader: JsonReader): BearerRp {
        var id: String? = null
        var cost: Int? = null
        var mimeValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, each later read overwrites the earlier value, so the last
                // occurrence wins.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> cost = nullableIntAdapter.fromJson(reader)
                2 -> mimeValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BearerRp(
                id = id,
                cost = cost,
                mimeValue = mimeValue
        )
    }

    override fun toJson(writer: JsonWriter, value_: BearerRp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("cost")
        nullableIntAdapter.toJson(writer, value_.cost)
        writer.name("mimeValue")
        nullableStringAdapter.toJson(writer, value_.mimeValue)
        writer.endObject()
    }
}
