/*
 * Sends a fixed Success message into the producer channel to confirm that the equalizer subscriber
 * has been attached.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult

import kotlinx.coroutines.channels.ProducerScope

class EqualizerSubscriberAttached(private val producerScope: ProducerScope<OperationResult<Any>>): () -> Unit {
    override fun invoke() {
        producerScope.trySend(OperationResult.Success("Equalizer subscriber attached"))
    }
}
