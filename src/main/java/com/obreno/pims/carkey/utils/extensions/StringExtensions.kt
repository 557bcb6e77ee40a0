/*
 * Parses strings into Dates and CVSStatus values and turns snake_case into camelCase; both date
 * parsers return null on empty or malformed input and log the parse error.
 */
package com.obreno.pims.carkey.utils.extensions

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.carkey.enums.CVSStatus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

fun String.toDate(): Date? {
    if (isEmpty()) return null
    // The pattern's Z reads a numeric zone offset from the text, so the parsed instant depends on
    // that offset.
    val formatter = SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.getDefault())
    return try {
        formatter.parse(this)
    } catch (e: ParseException) {
        PIMSLogger.e(e, "Failed to parse String: $this")
        null
    }
}

/**
 * Matching is case-sensitive, so lowercase or any other text maps to UNKNOWN.
 */
fun String.toCVSStatus(): CVSStatus =
        when (this) {
            "DISABLED" -> CVSStatus.DISABLED
            "SUSPENDED" -> CVSStatus.SUSPENDED
            "ACTIVE" -> CVSStatus.ACTIVE
            else -> CVSStatus.UNKNOWN
        }

fun String.toMaxReactivationDate(): Date? {
    if (isEmpty()) return null
    // Here 'Z' is a literal letter, so the formatter's zone is set to UTC explicitly.
    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    formatter.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        formatter.parse(this)
    } catch (e: ParseException) {
        PIMSLogger.e(e, "Failed to parse String: $this")
        null
    }
}

fun String.snakeToCamelCase(): String {
    // Example: "MAX_REACTIVATION_DATE" splits into max, reactivation and date, which are
    // capitalized and joined as "MaxReactivationDate"; lowering the first letter then gives
    // "maxReactivationDate".
    return split("_").joinToString(separator = "") { it.lowercase(Locale.US).capitalize(Locale.US) }
        .decapitalize(Locale.US)
}
