package com.obreno.mmx.foundation.extensions

/**
 * Removes, in place, every element matching [predicate]; true when at least one was removed.
 */
internal fun <T> MutableCollection<T>.deleteIf(predicate: (T) -> Boolean): Boolean {
    val iterator = iterator()
    var removed = false
    while (iterator.hasNext()) {
        if (predicate(iterator.next())) {
            iterator.remove()
            removed = true
        }
    }
    return removed
}
