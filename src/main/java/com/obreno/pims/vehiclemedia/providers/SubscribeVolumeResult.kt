/*
 * Result callback for volume: each Int level is wrapped in an EventType tagged VOLUME and sent as
 * OperationResult.Result through trySend, which returns without suspending.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import kotlinx.coroutines.channels.ProducerScope

internal class SubscribeVolumeResult(private val producerScope: ProducerScope<OperationResult<Any>>
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        producerScope.trySend(OperationResult.Result(EventType(SubscriptionEvent.VOLUME, it)))
    }
}
