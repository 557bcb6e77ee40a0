/*
 * Forwards radio metadata updates to the producer channel, tagged PROGRAM_NAME rather than with a
 * metadata-specific event.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCRadioMetadata
import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import kotlinx.coroutines.channels.ProducerScope

internal class RadioMetadataEventAction(
    private val producerScope: ProducerScope<OperationResult<Any>>
) : (VCRadioMetadata) -> Unit {
    override fun invoke(it: VCRadioMetadata) {
        // Only the text field is sent, not the whole VCRadioMetadata, so collectors receive that
        // text as the payload.
        producerScope.trySend(OperationResult.Result(EventType(SubscriptionEvent.PROGRAM_NAME, it.text)))
    }
}
