/*
 * Provides a VIN format check against a precompiled regex, and a snake-case to camel-case
 * conversion used for map keys and values.
 */
package com.obreno.pims.uvs.utils

import java.util.Locale
import java.util.regex.Pattern

fun String.isValidVin(): Boolean {
    val jMatcher = pattern.matcher(this.trim())
    return jMatcher.find()
}

fun String.snakeToCamelCase(): String {
    // Example: "ALREADY_DONE" splits into "Already" and "Done", joins to "AlreadyDone", and
    // becomes "alreadyDone".
    return this.split("_").joinToString("") {
        it.lowercase(Locale.US).capitalize(Locale.US)
    }.decapitalize(Locale.US)
}

const val VIN_REGEX_PATTERN = "^[A-HJ-NPR-Z0-9]{17}$"
private val pattern = Pattern.compile(VIN_REGEX_PATTERN)
