/*
 * Reports that the announcement subscription is attached by emitting OperationResult.Success with
 * a fixed message on the producer channel.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlinx.coroutines.channels.ProducerScope

/**
 * Callback to subscribe to vehicle radio announcement events
 */
internal class SubscribeAnnouncementStartedCallback(
    private val producerScope: ProducerScope<OperationResult<Any>>
) : () -> Unit {

    override fun invoke() {
        // If the channel is closed or full, trySend fails and nothing is emitted.
        producerScope.trySend(OperationResult.Success("Radio announcement subscriber attached"))
    }
}
