package com.obreno.pims.o2x.utils.extensions

import java.util.Locale

/**
 * Convert a string from snake case to camel case
 *
 * @return the camel cased result
 */
internal fun String.snakeToCamelCase(): String =
    split("_").joinToString("") {
        // Each segment is fully lowercased before capitalizing, so "RUN_ClosePwrRelays" becomes
        // "runClosepwrrelays".
        it.lowercase(Locale.US).capitalize(Locale.US)
    }.decapitalize(Locale.US)
