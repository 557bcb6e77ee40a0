/*
 * Builds a new map that keeps only entries whose key is an A and whose value is a B, dropping the
 * rest.
 */
package com.obreno.pims.vehiclemedia.utils.extensions

internal inline fun <reified A, reified B> Map<*, *>.toTypedMap(): Map<A, B> {
    val map = mutableMapOf<A, B>()
    keys.filterIsInstance<A>().forEach { key ->
        val value = get(key)
        if (value is B) {
            map[key] = value
        }
    }
    return map
}
