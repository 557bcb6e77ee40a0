/*
 * Resolves a label by trying the vehicle-specific key first and then the plain key, each through
 * locale fallbacks, and finally returns the key itself or an empty string.
 */
@file:JvmName("LabelManagerKt")

package com.lantera.amimobilemodule.tool_languagemanagement.common

import com.lantera.amimobilemodule.tool_languagemanagement.common.model.LabelBundle
import java.util.Locale

fun LabelBundle.getLabel(
    key: String,
    isKeyFallback: Boolean = LabelManager.IS_KEY_FALLBACK_DEFAULT_ENABLED
): String {
    return (
            extractLabel("${key}__${LabelManager.vehicleCode}")
                ?: extractLabel(key)
            ) ?: (if (isKeyFallback) {
        key
    } else {
        ""
    })
}

/**
 * Tries language_COUNTRY, then language alone, then Locale.UK's "en". For example, with a fr_ca
 * default it tries "fr_CA", then "fr", then "en".
 */
private fun LabelBundle.extractLabel(key: String) =
    data?.language2KeyValueMap?.get("${Locale.getDefault().language}_${Locale.getDefault().country.uppercase()}")?.get(key)
        ?: data?.language2KeyValueMap?.get("${Locale.getDefault().language}")?.get(key)
        ?: data?.language2KeyValueMap?.get("${Locale.UK.language}")?.get(key)
