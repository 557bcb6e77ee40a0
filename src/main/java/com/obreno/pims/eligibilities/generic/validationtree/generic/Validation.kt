/*
 * Checks one key of a parameter map. error reports why the value is missing or invalid, and
 * isValid runs the supplied predicate only when error is null. Both are computed once on first
 * access and then cached.
 */
package com.obreno.pims.eligibilities.generic.validationtree.generic

import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError

class Validation<T>(
    private val params: Map<String, Any>?,
    val key: String,
    private val validation: (T) -> Boolean
) {
    val isValid: Boolean by lazy {
        error == null && runValidation()
    }

    /**
     * A null or empty map, an absent key or a blank string value all give the missing-param error,
     * so a key mapped to "  " counts as missing, not invalid. Either thrown error is caught and
     * returned rather than propagated.
     */
    val error: PIMSError? by lazy {
        try {
            params?.takeIf {
                it.isNotEmpty() }?.takeIf { params ->
                params.containsKey(key) }?.also { params ->
                // A present key with a null value is invalid rather than missing
                if (params[key] !is Any) throw key.toInvalidParamError() }?.takeIf { params ->
                if (params[key] is String) {
                    !(params[key] as String).isBlank()
                } else true
            }?.takeIf { params ->
                params[key] is Any
            } ?: throw key.toMissingParamError()
            null
        } catch (e: PIMSError) {
            e
        }
    }

    private fun runValidation(): Boolean {
        val value = params?.get(key)
        value?.let {
            // The raw map value is cast to T without a check before it is handed to the predicate.
            return validation(it as T)
        }
        return false
    }
}
