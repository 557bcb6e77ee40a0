/*
 * Passes values to collectors through a shared flow with no replay and no buffer. So send suspends
 * until every current collector has the value, and it is lost if nobody collects. Null values are
 * dropped.
 */
package com.obreno.mmx.foundation.mqtt.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ChannelHandler<T>(private val coroutineScope: CoroutineScope) {
    private val _valueFlow = MutableSharedFlow<T>()
    val valueFlow: SharedFlow<T> = _valueFlow.asSharedFlow()

    suspend fun send(data: T?) {
        data?.let { _valueFlow.emit(it) }
    }

    suspend fun cancel() {
        coroutineScope.launch { coroutineContext.cancel() }
    }
}
