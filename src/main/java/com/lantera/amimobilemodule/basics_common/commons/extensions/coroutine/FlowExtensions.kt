package com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Collects the flow while [lifecycleOwner] is at least in [state]; collection stops below that
 * state and starts again when it is reached again.
 */
fun <T> Flow<T>.collectOnLifecycle(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collect: FlowCollector<T>,
): Job = lifecycleOwner.lifecycleScope.launch {
    lifecycleOwner.repeatOnLifecycle(state) {
        this@collectOnLifecycle.collect(collect)
    }
}

/**
 * Same as [collectOnLifecycle] for state holders: each restart delivers the current value first.
 */
fun <T> StateFlow<T>.collectOnLifecycle(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    stateCollector: FlowCollector<T>,
): Job = lifecycleOwner.lifecycleScope.launch {
    lifecycleOwner.repeatOnLifecycle(state) {
        this@collectOnLifecycle.collect(stateCollector)
    }
}

/**
 * True while every condition flow's latest value is true; emits only changes.
 */
fun combineConditionsFlow(vararg conditions: Flow<Boolean>): Flow<Boolean> =
    combine(conditions.toList()) { values -> values.all { it } }.distinctUntilChanged()

/**
 * Suspends until the flow emits a value matching [condition] and returns that value.
 */
suspend fun <T> Flow<T>.conditionalAwait(condition: (T) -> Boolean): T = first { condition(it) }

@JvmName("conditionalAwaitOn")
suspend fun <T> conditionalAwait(watchedStateFlow: Flow<T>, condition: (T) -> Boolean): T =
    watchedStateFlow.conditionalAwait(condition)

/** Drops the null values. */
fun <T : Any> Flow<T?>.notNull(): Flow<T> = filterNotNull()

/** Drops the null values, so collectors only get set values. */
fun <T : Any> Flow<T?>.orEmpty(): Flow<T> = filterNotNull()

/**
 * Emits right away, then every [periodMs] milliseconds, until the collector stops.
 */
fun tickerFlow(periodMs: Long, initialDelayMs: Long = 0L): Flow<Unit> = flow {
    delay(initialDelayMs)
    while (true) {
        emit(Unit)
        delay(periodMs)
    }
}

fun tickerFlow(periodMs: Int): Flow<Unit> = tickerFlow(periodMs.toLong())

/**
 * Emits a value, then drops every value arriving within [windowMs] of it.
 */
fun <T> Flow<T>.throttleFirst(windowMs: Long): Flow<T> = flow {
    var lastEmissionTime = 0L
    var hasEmitted = false
    collect { value ->
        val now = System.currentTimeMillis()
        if (!hasEmitted || now - lastEmissionTime >= windowMs) {
            hasEmitted = true
            lastEmissionTime = now
            emit(value)
        }
    }
}

/**
 * Passes every value on; if no value matching [isAwaitedValue] arrives within [timeMillis],
 * [timeoutValue] is emitted and the flow ends.
 */
fun <T> Flow<T>.timeout(
    timeMillis: Long,
    timeoutValue: T,
    isAwaitedValue: (T) -> Boolean,
): Flow<T> = channelFlow {
    var isAwaitedValueReceived = false
    val upstreamJob = launch {
        collect {
            if (isAwaitedValue(it)) isAwaitedValueReceived = true
            send(it)
        }
    }
    launch {
        delay(timeMillis)
        if (!isAwaitedValueReceived) {
            upstreamJob.cancel()
            send(timeoutValue)
            close()
        }
    }
}
