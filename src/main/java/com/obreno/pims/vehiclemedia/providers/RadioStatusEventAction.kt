/*
 * Tags each radio status update with RADIO_STATUS and sends it into the producer channel, which it
 * shares with other subscriptions' events.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCMediaRadioStatus
import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import kotlinx.coroutines.channels.ProducerScope

internal class RadioStatusEventAction(
    private val producerScope: ProducerScope<OperationResult<Any>>
) : (VCMediaRadioStatus) -> Unit {
    override fun invoke(it: VCMediaRadioStatus) {
        // The full VCMediaRadioStatus object becomes the event payload.
        producerScope.trySend(OperationResult.Result(EventType(SubscriptionEvent.RADIO_STATUS, it)))
    }
}
