package com.obreno.pims.longrangeremote.mqtt.extensions

import java.util.UUID

/**
 * Builds a correlation id from a random UUID without dashes, cut to at most 33 characters,
 * followed by this string.
 */
fun String.correlationId(): String {
    val uuid = UUID.randomUUID().toString().replace("-", "")

    // A dashless random UUID is always 32 hex characters, so no cut happens. For example, "abc"
    // gives 35 characters.
    val correlationId = if (uuid.length > 33) {
        uuid.substring(0, 33)
    } else {
        uuid
    }

    return correlationId + this
}
