/*
 * Maps ZonedDateTime to and from JSON strings, with every non-null result in UTC. Writing shifts
 * the value to UTC and formats it to whole seconds with a literal Z, dropping any fraction;
 * reading parses ISO zoned text and returns the same instant at UTC.
 */
package com.obreno.mmx.foundation.tools.jsonadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.obreno.mmx.foundation.extensions.toInvalidError
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class ZonedDateTimeTypeAdapter : TypeAdapter<ZonedDateTime>() {

    /**
     * 'Z' is literal text, so the value is converted to UTC before its fields are written.
     */
    var formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

    override fun write(
        out: JsonWriter,
        date: ZonedDateTime?
    ) {
        if (date == null) {
            out.nullValue()
        } else {
            // For example 10:00 at offset +02:00 is written as 08:00:00 followed by Z.
            out.value(formatter.format(date.withZoneSameInstant(ZoneId.of("UTC"))))
        }
    }

    override fun read(input: JsonReader): ZonedDateTime? =
        try {
            // JSON null reads as null without any parsing.
            if (input.peek() == JsonToken.NULL) {
                input.nextNull()
                null
            } else {
                val dateAsString = input.nextString()
                try {
                    // Routing through Instant discards the source zone, so every parsed value
                    // carries the UTC zone.
                    ZonedDateTime.parse(dateAsString).query(Instant::from).atZone(ZoneId.of("UTC"))
                } catch (e: DateTimeParseException) {
                    throw input.path.toInvalidError()
                }
            }
        } catch (e: IllegalArgumentException) {
            throw input.path.toInvalidError()
        }
}
