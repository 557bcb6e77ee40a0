package com.obreno.pims.tokenmanager.extensions

import android.util.Base64
import com.google.gson.Gson
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar

/**
 * Deserialize a base64 encoded JSON string to an object type, or null if it is blank.
 */
inline fun <reified T> String.to(): T? =
    (Base64.decode(this, Base64.DEFAULT) ?: ByteArray(0)).run {
        // Bytes decode with the platform default charset; empty or whitespace-only content yields
        // null instead of being parsed.
        String(this).run {
            if (isBlank()) null else Gson().fromJson(this, T::class.java)
        }
    }

/**
 * Convert a Calendar to a ZonedDateTime
 */
fun Calendar.toZonedDateTime(): ZonedDateTime =
    ZonedDateTime.ofInstant(
        toInstant(),
        ZoneId.systemDefault()
    )
