/*
 * Wraps each radio info update in an EventType tagged RADIO_INFO, so collectors of the shared
 * channel can tell it apart from other subscriptions.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCRadioInfo
import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import kotlinx.coroutines.channels.ProducerScope

internal class RadioInfoEventAction(
    private val producerScope: ProducerScope<OperationResult<Any>>
) : (VCRadioInfo) -> Unit {
    override fun invoke(it: VCRadioInfo) {
        // The whole VCRadioInfo object becomes the event payload.
        producerScope.trySend(OperationResult.Result(EventType(SubscriptionEvent.RADIO_INFO, it)))
    }
}
