/*
 * Callback for an attached station subscription: each call pushes a fixed Success message into the
 * producer scope's channel through trySend, which never suspends.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.OperationResult
import kotlinx.coroutines.channels.ProducerScope

internal class SubscribeVCStationAttached(private val producerScope: ProducerScope<OperationResult<Any>>): () -> Unit {
    override fun invoke() {
        producerScope.trySend(OperationResult.Success("Radio info subscriber attached"))
    }
}
