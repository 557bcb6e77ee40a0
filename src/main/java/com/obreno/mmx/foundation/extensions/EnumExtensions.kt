/*
 * Reads a named string parameter from a map and turns it into an enum constant, throwing PIMSError
 * when the value is absent, empty, not a string, blank or not a constant. hasEnum does the
 * validation and delegates the name lookup to toEnumOrDefault, which returns null instead of
 * throwing.
 */
package com.obreno.mmx.foundation.extensions

import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

@Throws(PIMSError::class)
internal inline fun <reified T> Map<String, Any?>?.hasEnum(name: String): T?
        where T : Enum<T>, T : EnumValue {
    when {
        // A null map, an empty map and a missing key all raise the missing-param error. A key
        // mapped to null fails the String check and is reported as invalid, so {"mode": null} is
        // invalid while {"mode": " "} is missing.
        this == null -> throw name.toMissingParamError()
        isEmpty() -> throw name.toMissingParamError()
        !containsKey(name) -> throw name.toMissingParamError()
        get(name) !is String -> throw name.toInvalidParamError()
        get(name) is String && (get(name) as String).isBlank() -> throw name.toMissingParamError()
        else -> {
            val value = (get(name) as? String) ?: throw name.toMissingParamError()
            when {
                // A string that names no constant raises error code 2102, so the return below is
                // never null.
                value.toEnumOrDefault<T>() == null -> {
                    throw PIMSErrorFactory.create(
                        2102, ErrorMessage.invalidParams(name)
                    )
                }
                else -> return value.toEnumOrDefault()
            }
        }
    }
}

internal inline fun <reified T> String?.toEnumOrDefault(): T? where T : Enum<T>, T : EnumValue {
    when {
        this == null -> return null
        else -> return try {
            // The match is on the exact, case-sensitive constant name, so "on" does not match ON.
            enumValueOf<T>(this)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
