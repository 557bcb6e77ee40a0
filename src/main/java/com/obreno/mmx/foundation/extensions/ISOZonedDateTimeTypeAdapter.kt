/*
 * Serializes ZonedDateTime to and from JSON for Gson as ISO zoned strings, with a fallback parser
 * for a month-name form. Writing emits either JSON null or the ISO text. Reading accepts null or
 * string tokens and throws IOException for anything else. Strings that fail ISO parsing go to
 * tryConvertToZonedDateTime, which places them in the device's default zone and logs and returns
 * null if they fail too.
 */
package com.obreno.mmx.foundation.extensions

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

class ISOZonedDateTimeTypeAdapter : TypeAdapter<ZonedDateTime?>() {

    /**
     * ISO_ZONED_DATE_TIME needs an offset, optionally followed by a bracketed region ID, so bare
     * local date-times fall through to the fallback.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_ZONED_DATE_TIME

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: ZonedDateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(formatter.format(value))
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): ZonedDateTime? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                // The null token must be consumed so the reader advances past it.
                reader.nextNull()
                null
            }
            JsonToken.STRING -> {
                val dateString = reader.nextString()
                try {
                    ZonedDateTime.parse(dateString, formatter)
                } catch (e: DateTimeParseException) {
                    // A string matching neither format gives a null field instead of an exception.
                    tryConvertToZonedDateTime(dateString)
                }
            }
            else -> throw IOException("Unexpected token while parsing ZonedDateTime")
        }
    }

    // Fallback for values in the "MMM dd, yyyy HH:mm:ss" form, e.g. Aug 17, 2023 13:13:53;
    // returns null when this form does not match either
    private fun tryConvertToZonedDateTime(dateString: String): ZonedDateTime? {
        return try {
            val formatter1 =
                DateTimeFormatter.ofPattern("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH)
            // The device's default zone is attached, so the same string maps to different instants
            // on devices in different zones.
            ZonedDateTime.of(
                LocalDateTime.parse(dateString, formatter1).withNano(972000000),
                ZoneId.systemDefault()
            )
        } catch (e: DateTimeParseException) {
            e.eLog()
            null
        }
    }
}
