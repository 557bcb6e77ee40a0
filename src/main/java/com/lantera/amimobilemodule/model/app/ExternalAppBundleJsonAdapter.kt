/*
 * Reads and writes ExternalAppBundle as a JSON object with the single key "default". The map's
 * contents are delegated to an adapter obtained from the Moshi instance. fromJson skips unknown
 * keys and fails if "default" is absent or null.
 */
package com.lantera.amimobilemodule.model.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.lantera.amimobilemodule.tool_widgetcomponents.model.app.ExternalApp

class ExternalAppBundleJsonAdapter(moshi: Moshi) : JsonAdapter<ExternalAppBundle>() {
    /**
     * With these precomputed options, selectName returns 0 for "default" and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default")

    /**
     * The adapter is looked up once with no qualifier annotations. The property name is passed so
     * that errors can name it.
     */
    private val mapOfStringListOfExternalAppAdapter: JsonAdapter<Map<String, List<ExternalApp>>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    ExternalApp::class.java
                )
            ),
            emptySet(),
            "language2KeyValueMap"
        )

    override fun toString(): String {
        // The capacity of 39 fits the result exactly: 21 characters for "GeneratedJsonAdapter(",
        // 17 for "ExternalAppBundle" and 1 for ")".
        return StringBuilder(39).apply {
            append("GeneratedJsonAdapter(").append("ExternalAppBundle").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): ExternalAppBundle? {
        var language2KeyValueMap: Map<String, List<ExternalApp>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "default" appears twice, the later value replaces the earlier one. A JSON
                // null throws JsonDataException.
                0 -> language2KeyValueMap = mapOfStringListOfExternalAppAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "language2KeyValueMap",
                        "default",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1, selectName has not consumed the name, so skipName must run before
                    // skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here without having seen "default" throws JsonDataException via
        // missingProperty.
        return ExternalAppBundle(
            language2KeyValueMap = language2KeyValueMap
                ?: throw Util.missingProperty("language2KeyValueMap", "default", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExternalAppBundle?) {
        // A null bundle is rejected here; nullable values need the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        mapOfStringListOfExternalAppAdapter.toJson(writer, value_.language2KeyValueMap)
        writer.endObject()
    }
}
