/*
 * Result callback for the station subscription: each delivered station list is wrapped in an
 * EventType tagged VC_STATION and sent as OperationResult.Result, so collectors of the shared
 * channel can tell it apart from volume events.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCStation
import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import kotlinx.coroutines.channels.ProducerScope

internal class SubscribeVCStationResult(private val producerScope: ProducerScope<OperationResult<Any>>
) : (List<VCStation>) -> Unit {
    override fun invoke(it: List<VCStation>) {
        producerScope.trySend(OperationResult.Result(EventType(SubscriptionEvent.VC_STATION, it)))
    }
}
