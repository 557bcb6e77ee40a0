/*
 * Small extensions for lists and collections: bounded sub-lists, in-place reordering, repetition,
 * conversion and wrapping, lookups of the element after a given one, and set differences. Each
 * function stands alone and shares no state; the MutableList ones change the receiver in place.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions

import java.util.Collections
import kotlin.math.min

/**
 * An empty receiver, or a start that is after end or past the last index, yields an empty list.
 * Otherwise end is capped at size, so on a 5-item list, subListSafe(2, 99) returns items 2..4.
 */
fun <T> List<T>.subListSafe(start: Int, end: Int = this.size): List<T> {
    return when {
        this.isEmpty() -> emptyList()
        start > end -> emptyList()
        start > this.size - 1 -> emptyList()
        else -> this.subList(start, min(this.size, end))
    }
}

fun <T> MutableList<T>.moveItemPosition(fromPosition: Int, toPosition: Int): MutableList<T> {
    var from = fromPosition
    // Adjacent swaps shift every item in between by one place; on [a,b,c,d], moving 0 to 2 gives
    // [b,c,a,d].
    if (from < toPosition) {
        while (from < toPosition) {
            Collections.swap(this, from, from + 1)
            from++
        }
    } else {
        var i = from
        while (i > toPosition) {
            Collections.swap(this, i, i - 1)
            i--
        }
    }
    return this
}

fun <T> MutableList<T>.removeLast() {
    if (this.isNotEmpty()) {
        this.removeAt(this.size - 1)
    }
}

/**
 * Items come out in blocks, as [a,b] with 2 gives [a,b,a,b]; zero or a negative count gives an
 * empty list.
 */
fun <T> List<T>.replicateElements(nTimes: Int): List<T> {
    val list = mutableListOf<T>()
    for (i in (0 until nTimes)) {
        list.addAll(this)
    }
    return list
}

/**
 * An ArrayList receiver is returned as is, so changes through the result reach it; any other list
 * is copied.
 */
fun <T> List<T>.toArrayList(): ArrayList<T> = this as? ArrayList<T> ?: ArrayList(this)
fun <T> T.wrapToList() = listOf(this)
inline fun <reified T> T.wrapToArray() = arrayOf(this)

fun <T> List<T>.second(): T {
    return this[1]
}

@Suppress("SameParameterValue")
fun <T> List<T>.after(item: T, circleBack: Boolean = true): T? {
    val index = indexOf(item)
    if (index != -1) {
        // With circleBack the last item wraps to index 0; without it, index + 1 equals size and
        // the bounds check returns null.
        val targetIndex = (index + 1).let { if (circleBack) it % size else it }
        if (targetIndex in 0 until size) return this[targetIndex]
    }
    return null
}

/**
 * Items in exactly one of the two collections, as {1,2} and {2,3} give {1,3}.
 */
fun <E> Collection<E>.symmetricDifference(other: Collection<E>): Set<E> {
    val thisSubtractedSet: Set<E> = this.subtract(other)
    val otherSubtractedSet: Set<E> = other.subtract(this)
    return thisSubtractedSet.union(otherSubtractedSet)
}
