/*
 * Confirms that the mute subscriber is attached by sending a fixed Success message into the
 * producer channel.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult

import kotlinx.coroutines.channels.ProducerScope

class MuteSubscriberAttached(private val producerScope: ProducerScope<OperationResult<Any>>): () -> Unit {
    override fun invoke() {
        producerScope.trySend(OperationResult.Success("Mute subscriber attached"))
    }
}
