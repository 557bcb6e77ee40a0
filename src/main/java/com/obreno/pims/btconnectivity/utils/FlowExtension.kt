/*
 * Suspends until the flow completes and passes each emitted value to action through an explicit
 * FlowCollector object.
 */
package com.obreno.pims.btconnectivity.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun <T : Any>Flow<T>.collectFlow(crossinline action: suspend (value: T) -> Unit) = collect(object: FlowCollector<T> {
    override suspend fun emit(value: T) {
        action(value)
    }
})
