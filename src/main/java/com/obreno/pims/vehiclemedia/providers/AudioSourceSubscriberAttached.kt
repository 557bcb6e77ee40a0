/*
 * Acknowledges that the audio source subscriber was attached by sending a fixed Success message
 * into the producer channel.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult

import kotlinx.coroutines.channels.ProducerScope

class AudioSourceSubscriberAttached(private val producerScope: ProducerScope<OperationResult<Any>>): () -> Unit {
    override fun invoke() {
        producerScope.trySend(OperationResult.Success("Audio source subscriber attached"))
    }
}
