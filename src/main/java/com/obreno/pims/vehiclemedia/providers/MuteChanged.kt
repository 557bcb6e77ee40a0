/*
 * Relays each mute state reported by the vehicle into the producer channel as a MUTE event
 * carrying the Boolean value unchanged.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent

import kotlinx.coroutines.channels.ProducerScope

class MuteChanged(private val producerScope: ProducerScope<OperationResult<Any>>): (Boolean) -> Unit {
    override fun invoke(mute: Boolean) {
        producerScope.trySend(OperationResult.Result(EventType(SubscriptionEvent.MUTE, mute)))
    }
}
