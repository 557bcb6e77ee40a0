/*
 * Accepts "true" or "false" in any letter case. Any other text throws ClassCastException.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

internal fun String.toBooleanValue(): Boolean {
    return when {
        lowercase() == "true" -> true
        lowercase() == "false" -> false
        else -> throw ClassCastException()
    }
}
