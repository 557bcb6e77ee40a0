/*
 * Builds derived LiveData from MediatorLiveData: merging, filtering, skipping the first emission,
 * one-shot publishing and combining several sources. Each combinator adds its sources with
 * addSource and keeps their latest values in local variables captured by the observer lambdas.
 * Results are produced only while the returned mediator is observed.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe

fun <A> aggregateLiveData(vararg n: LiveData<A>): LiveData<A> = MediatorLiveData<A>().apply {
    // Emits the value of whichever source changed last, with no record of which source it came
    // from.
    n.forEach { addSource(it) { this@apply.value = it } }
}

fun <T> LiveData<T>.filter(predicate: (T) -> Boolean): LiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this) {
        if (predicate(it)) mediator.value = it
    }
    return mediator
}

fun <T> LiveData<T>.ignoreFirst(): MutableLiveData<T> {
    val mediator = MediatorLiveData<T>()
    // The captured flag drops the first value the mediator receives after it becomes active, which
    // is often the source's current value.
    var isFirst = true
    mediator.addSource(this) {
        if (isFirst) {
            isFirst = false
        } else {
            mediator.value = it
        }
    }
    return mediator
}

// Forwards each non-null value and then resets the source to null
fun <T> MutableLiveData<T>.toPublisher(): LiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this) {
        if (it != null) mediator.value = it
    }
    // Clearing the source after forwarding means a later observer does not get the old value
    // again, and the null check above skips the reset itself.
    return mediator.map {
        this.value = null
        it
    }
}

fun <A, B> zipLiveData(a: LiveData<A>, b: LiveData<B>, predicate: (A, B) -> Boolean): LiveData<Pair<A, B>> {
    val mediator = MediatorLiveData<Pair<A, B>>()
    var lastA: A? = null
    var lastB: B? = null
    // These flags mark that each source has emitted, so a null value still counts, and update
    // waits until both have.
    var hasA = false
    var hasB = false

    fun update() {
        val localLastA = lastA
        val localLastB = lastB
        if (!hasA || !hasB) return
        if (predicate(localLastA as A, localLastB as B)) {
            mediator.value = (localLastA to localLastB)
        }
    }
    mediator.addSource(a) {
        lastA = it
        hasA = true
        update()
    }
    mediator.addSource(b) {
        lastB = it
        hasB = true
        update()
    }
    return mediator
}

fun <T> zipLiveData(input: Array<LiveData<T>>, predicate: ((Map<Int, T>) -> Boolean)? = null): LiveData<Map<Int, T>> {
    val mediator = MediatorLiveData<Map<Int, T>>()
    val map = hashMapOf<Int, T>()

    fun update() {
        // A copy is emitted so that later writes to map do not change a map already delivered.
        val resultMap = map.toMap()
        if (predicate?.invoke(resultMap).safe(true)) mediator.value = resultMap
    }

    input.forEachIndexed { index, liveData ->
        mediator.addSource(liveData) {
            map[index] = it
            update()
        }
    }
    return mediator
}

fun <T> combineLatest(input: Array<LiveData<T>>, predicate: ((Map<Int, T>) -> Boolean)? = null): LiveData<Map<Int, T>> {
    // Only entries already present are checked for null; sources that have not emitted yet are
    // absent from the map, so this does not wait for every source.
    return zipLiveData(input) { it.values.all { it != null } && predicate?.invoke(it).safe(true) }
}

fun <A, B, C> combineLiveData(a: LiveData<A>, b: LiveData<B>, predicate: (A?, B?) -> C): LiveData<C> = MediatorLiveData<C>().apply {
    var lastA: A? = null
    var lastB: B? = null

    fun update() {
        // Here null counts as missing, so a source that emits null holds back output until it
        // emits a non-null value.
        if (lastA != null && lastB != null) value = predicate(lastA, lastB)
    }
    addSource(a) {
        lastA = it
        update()
    }
    addSource(b) {
        lastB = it
        update()
    }
}
