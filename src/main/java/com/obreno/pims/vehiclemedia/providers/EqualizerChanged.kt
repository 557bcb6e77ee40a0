/*
 * Forwards each VCEqualizer from the vehicle into the producer channel as an EQUALIZER event,
 * passing the received object straight into EventType without conversion.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCEqualizer
import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent

import kotlinx.coroutines.channels.ProducerScope

class EqualizerChanged(private val producerScope: ProducerScope<OperationResult<Any>>): (VCEqualizer) -> Unit {
    override fun invoke(it: VCEqualizer) {
        producerScope.trySend(OperationResult.Result(EventType(SubscriptionEvent.EQUALIZER, it)))
    }
}
