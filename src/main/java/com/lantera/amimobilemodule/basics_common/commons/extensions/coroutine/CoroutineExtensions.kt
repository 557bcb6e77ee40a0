package com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

/**
 * Maps every element in its own coroutine and keeps the order of the receiver.
 */
suspend fun <T, R> Iterable<T>.parallelMap(transform: suspend (T) -> R): List<R> = coroutineScope {
    map { async { transform(it) } }.awaitAll()
}

suspend fun <T, R> Iterable<T>.parallelMapIndexed(transform: suspend (index: Int, T) -> R): List<R> =
    coroutineScope {
        mapIndexed { index, item -> async { transform(index, item) } }.awaitAll()
    }

/**
 * Runs [block] until it returns without throwing, at most [times] attempts. A failed attempt is
 * followed by a wait: what is left of [animationProgressMs] since the attempt began (so a
 * progress animation can play through), then [delayBetweenCallsMs]. Cancellation is never retried;
 * the last failure is thrown once the attempts run out.
 */
suspend fun <T> retry(
    times: Int = Int.MAX_VALUE,
    animationProgressMs: Long = 0L,
    delayBetweenCallsMs: Long = 0L,
    block: suspend (attempt: Int) -> T,
): T {
    var attempt = 0
    while (true) {
        val startTime = System.currentTimeMillis()
        try {
            return block(attempt)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (attempt + 1 >= times) throw e
        }
        val elapsed = System.currentTimeMillis() - startTime
        delay((animationProgressMs - elapsed).coerceAtLeast(0L) + delayBetweenCallsMs)
        attempt++
    }
}

/**
 * Maps every entry of the map in its own coroutine and keeps the iteration order of the map.
 */
suspend fun <K, V, R> Map<K, V>.parallelMap(transform: suspend (Map.Entry<K, V>) -> R): List<R> =
    entries.parallelMap(transform)
