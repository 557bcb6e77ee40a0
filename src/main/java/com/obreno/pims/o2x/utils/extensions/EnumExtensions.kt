package com.obreno.pims.o2x.utils.extensions

import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.EnumValue
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

/**
 * Get the enum value for a key or throw an error
 *
 * @param key the key which is bind to an enum value
 *
 * @return the enum value
 */
@Throws(PIMSError::class)
internal inline fun <reified T> Map<String, Any>?.hasEnum(key: String): T where T : Enum<T>, T : EnumValue {
    // A null map, an empty map, an absent key and a blank value all count as missing. Only a
    // non-String value counts as invalid.
    if (this == null) throw key.toMissingParamError()
    if (isEmpty()) throw key.toMissingParamError()
    if (!containsKey(key)) throw key.toMissingParamError()
    if (get(key) !is String) throw key.toInvalidParamError()

    val value = get(key) as String
    if (value.isBlank()) throw key.toMissingParamError()

    // Lookup is by the enum's value, not its name. An unmatched value raises error 2102 naming the
    // key.
    return enumValues<T>().firstOrNull { it.value == value }
        ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams(key))
}

/**
 * Get the enum value which corresponds to the given string, or null if there is none
 *
 * @return the enum value
 */
internal inline fun <reified T> String?.toEnumOrDefault(): T? where T : Enum<T>, T : EnumValue {
    if (this == null) return null

    // Returns null both for a null input and for a string with no matching value.
    return enumValues<T>().firstOrNull { it.value == this }
}
