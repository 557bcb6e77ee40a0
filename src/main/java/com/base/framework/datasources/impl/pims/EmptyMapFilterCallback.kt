package com.base.framework.datasources.impl.pims

/**
 * Removes the entries whose value is an empty map before passing the result on to the callback.
 */
internal class EmptyMapFilterCallback(private val callback: (Map<String, Any?>) -> Unit) : (Map<String, Any?>) -> Unit {
    override fun invoke(it: Map<String, Any?>) {
        // Works on a copy so the map passed in, which may be read-only, is never changed.
        val map = it.toMutableMap()
        map.entries.removeIf { entry -> isEmptyMapEntry(entry) }
        callback(map)
    }

    /**
     * Only empty map values are dropped; empty lists, strings and nulls are kept.
     */
    private fun isEmptyMapEntry(entry: MutableMap.MutableEntry<String, Any?>) =
        when (val value = entry.value) {
            is Map<*, *> -> value.isEmpty()
            else -> false
        }
}
