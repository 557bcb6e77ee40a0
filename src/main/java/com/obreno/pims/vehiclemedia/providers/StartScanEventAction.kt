/*
 * Sends each scan result list into the producer channel tagged START_SCAN, so one collector can
 * tell it apart from other events.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import kotlinx.coroutines.channels.ProducerScope

internal class StartScanEventAction(
    private val producerScope: ProducerScope<OperationResult<Any>>
) : (List<VCStation>) -> Unit {

    override fun invoke(it: List<VCStation>) {
        // The list goes out as a single event, even when it is empty.
        producerScope.trySend(OperationResult.Result(EventType(SubscriptionEvent.START_SCAN, it)))
    }
}
