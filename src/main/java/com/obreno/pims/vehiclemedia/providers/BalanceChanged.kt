/*
 * Relays each balance value from the vehicle into the producer channel as a BALANCE event, passing
 * the Int through unchanged with no range check.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent

import kotlinx.coroutines.channels.ProducerScope

class BalanceChanged(private val producerScope: ProducerScope<OperationResult<Any>>): (Int) -> Unit {
    override fun invoke(balance: Int) {
        producerScope.trySend(OperationResult.Result(EventType(SubscriptionEvent.BALANCE, balance)))
    }
}
