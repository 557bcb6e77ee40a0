package com.obreno.mmx.foundation.notificationCenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

data class NotificationData<T>(val coroutineScope : CoroutineScope, val onEvent: ((T) -> Unit)?) {

    /**
     * With no replay and no buffer, events emitted before initialize() starts collecting are
     * dropped, and send() suspends until the collector takes each event.
     */
    private val sharedFlow = MutableSharedFlow<T>()

    private var collectorJob: Job? = null

    fun initialize() {
        // Undispatched: the collector subscribes before initialize() returns, so a listener added before an
        // event is sent receives it.
        collectorJob = coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            sharedFlow.collect{
                onEvent?.invoke(it)
            }
        }
    }

     suspend fun send(event : T) {
        sharedFlow.emit(event)
    }

    suspend fun cancel() {
        // Cancels the collector coroutine started in initialize()
        collectorJob?.cancel()

    }
}
