/*
 * Checks named entries of a parameter map and turns them into enum values. Missing, non-string,
 * blank or unrecognised values throw PIMS errors. hasEnum matches the string against enum constant
 * names through toEnumOrDefault. hasEnvironment maps a fixed set of labels to Environment values.
 */
package com.obreno.pims.fcabasicauthentication.extensions

import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.tools.Environment

@Throws(PIMSError::class)
inline fun <reified T : Enum<T>> Map<String, *>?.hasEnum(name: String): T {
    // The parameter must be present as a non-blank string
    if (this == null || isEmpty() || !containsKey(name)) {
        throw name.toMissingParamError()
    }
    // A value that is present but not a string, such as 5, is an invalid-parameter error rather
    // than a missing one.
    if (get(name) !is String) {
        throw name.toInvalidParamError()
    }
    if ((get(name) as String).isBlank()) {
        throw name.toMissingParamError()
    }
    // Matching is exact and case-sensitive, so "prod" fails for a constant named PROD and yields
    // error 2102.
    return (get(name) as String).toEnumOrDefault<T>()
        ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams(name))
}

inline fun <reified T: Enum<T>> String?.toEnumOrDefault(): T? {
    if (this == null) {
        return null
    }
    // enumValueOf throws for an unknown name, and that exception is turned into null here.
    return try {
        enumValueOf<T>(this)
    } catch (e: IllegalArgumentException) {
        null
    }
}

@Throws(PIMSError::class)
fun Map<String, *>?.hasEnvironment(name:String):Environment{
    // The parameter must be present as a non-blank string
    if (this == null || isEmpty() || !containsKey(name)) {
        throw name.toMissingParamError()
    }
    if (get(name) !is String) {
        throw name.toInvalidParamError()
    }
    if ((get(name) as String).isBlank()) {
        throw name.toMissingParamError()
    }

    // "Integration" maps to DEV, and any other label, including one with different casing, is
    // error 2102.
    return when(get(name) as String) {
        "PreProduction" -> Environment.PREPROD
        "Integration" -> Environment.DEV
        "Production" -> Environment.PROD
        else ->  throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams(name))
    }
}
