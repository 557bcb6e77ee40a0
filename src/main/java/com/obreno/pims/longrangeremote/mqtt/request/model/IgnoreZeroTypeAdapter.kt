/*
 * Gson adapter for Long that writes zero as JSON null and reads null back as zero.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IgnoreZeroTypeAdapter : TypeAdapter<Long>() {

    override fun read(value: JsonReader): Long? {
        if (value.peek() == JsonToken.NULL) {
            value.nextNull()
            // Reading null yields 0, mirroring write.
            return 0L
        }
        return value.nextLong()
    }

    override fun write(out: JsonWriter, data: Long?) {
        // For example, 0 and null both write null, while 42 writes 42.
        if (data == null || data == LONG_ZERO) {
            out.nullValue()
        } else {
            out.value(data)
        }
    }

    companion object {
        private const val LONG_ZERO = 0L
    }
}
