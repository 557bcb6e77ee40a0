/*
 * Maps elements in order and returns the first mapped value that passes the predicate, or null.
 */
package com.obreno.pims.core.v2.services

inline fun <T, M> Iterable<T>.firstOrNull(transform: (T) -> M, predicate: (M) -> Boolean ): M? {
    for (element in this) {
        val mappedElement = transform(element)
        if (predicate(mappedElement)) return mappedElement
    }
    return null
}
