/*
 * Wraps each VCButtonType reported by the vehicle in a BUTTONS event and pushes it into the
 * producer channel; trySend returns at once instead of suspending.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCButtonType
import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent

import kotlinx.coroutines.channels.ProducerScope

class ButtonsChanged(private val producerScope: ProducerScope<OperationResult<Any>>): (VCButtonType) -> Unit {
    override fun invoke(it: VCButtonType) {
        producerScope.trySend(OperationResult.Result(EventType(SubscriptionEvent.BUTTONS, it)))
    }
}
