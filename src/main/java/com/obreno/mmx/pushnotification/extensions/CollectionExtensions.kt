package com.obreno.mmx.pushnotification.extensions

// Each element of other must be matched by a distinct element of this (duplicates count).
internal fun <T> Iterable<T>.strictlyContainsAll(other: Iterable<T>): Boolean {
    val remaining = this.toMutableList()
    // Each remove consumes one match, so [a, a, b] contains [a, a] but [a, b] does not; an empty
    // other gives true.
    return other.none { !remaining.remove(it) }
}

/**
 * Returns the first transformed value that passes predicate, or null when none does.
 */
inline fun <T, M> Iterable<T>.firstOrNull(transform: (T) -> M, predicate: (M) -> Boolean): M? {
    for (element in this) {
        val result = transform(element)
        if (predicate(result)) return result
    }
    return null
}

inline fun <T, M> Map<String, T>.firstOrNull(transform: (Map.Entry<String, T>) -> M, predicate: (M) -> Boolean): M? {
    for (element in this) {
        val result = transform(element)
        if (predicate(result)) return result
    }
    return null
}
