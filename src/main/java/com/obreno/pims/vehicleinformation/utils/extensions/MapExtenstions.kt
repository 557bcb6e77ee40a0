/*
 * Builds a new map holding only the entries whose key is an A and whose value is a B, and drops
 * the rest.
 */
package com.obreno.pims.vehicleinformation.utils.extensions

@Suppress("UNCHECKED_CAST")
inline fun <reified A, reified B> Map<*, *>.toTypedMap(): Map<A, B> {
    val filteredMap = mutableMapOf<A, B>()

    this.keys
        .filterIsInstance<A>()
        .forEach { key ->
            this[key].let {
                // B is reified, so this check runs at run time, and a null value passes only when
                // B is nullable.
                if (it is B) {
                    filteredMap[key] = it
                }
            }
        }

    return filteredMap
}
