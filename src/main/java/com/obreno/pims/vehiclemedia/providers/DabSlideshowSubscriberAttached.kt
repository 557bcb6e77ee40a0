/*
 * Sends a fixed Success message into the producer channel when the DAB slideshow subscriber
 * reports that it is attached.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult

import kotlinx.coroutines.channels.ProducerScope

class DabSlideshowSubscriberAttached(private val producerScope: ProducerScope<OperationResult<Any>>): () -> Unit {
    override fun invoke() {
        producerScope.trySend(OperationResult.Success("DAB slideshow subscriber attached"))
    }
}
