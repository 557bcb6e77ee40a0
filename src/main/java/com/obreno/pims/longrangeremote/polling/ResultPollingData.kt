/*
 * Passes events from callers to a handler: send gives each event to a channel from a new
 * coroutine, a consumer started at construction reads them, and onEvent runs on eventDispatcher.
 * Calling cancel stops both sides.
 */
package com.obreno.pims.longrangeremote.polling

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

internal data class ResultPollingData<T : Any>(
    val coroutineScope: CoroutineScope,
    val eventDispatcher: CoroutineDispatcher,
    val onEvent: (event: T) -> Unit
) {
    /**
     * Rendezvous channel with no buffer, so each send coroutine waits until the consumer takes its
     * event.
     */
    private val channel: Channel<T> = Channel()

    init {
        coroutineScope.launch {
            channel.consumeEach { event ->
                launch(eventDispatcher) {
                    onEvent.invoke(event)
                }
            }
        }
    }

    fun send(event: T) {
        PIMSLogger.v("event: $event")
        // Once cancel has run, events are only logged and dropped.
        if (channel.isClosedForSend.not()) {
            coroutineScope.launch { channel.send(element = event) }
        } else {
            PIMSLogger.w("Channel is closed for send")
        }
    }

    fun cancel() {
        PIMSLogger.v("")
        channel.cancel()
    }
}
