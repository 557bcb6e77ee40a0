/*
 * Holds the latest value from send in a state flow for collectors, and cancels the supplied scope
 * on request.
 */
package com.obreno.pims.fcalongrangeremote.mqtt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChannelHandler<T>(private val coroutineScope: CoroutineScope) {
    private val _valueFlow = MutableStateFlow<T?>(null)
    val valueFlow = _valueFlow.asStateFlow()

    suspend fun send(data: T) {
        // Null is never emitted, so the flow is null only before the first send.
        if (data != null) _valueFlow.emit(data)
    }

    suspend fun cancel() {
        coroutineScope.launch {
            // Cancels the handler's scope, including this launched coroutine
            coroutineScope.cancel()
        }
    }
}
