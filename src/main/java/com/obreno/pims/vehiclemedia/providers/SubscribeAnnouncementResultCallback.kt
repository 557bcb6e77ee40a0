/*
 * Wraps each VCRadioAnnouncement in an EventType tagged RADIO_ANNOUNCEMENT and emits it as
 * OperationResult.Result on the producer channel. The tag lets collectors tell announcements apart
 * from other subscription events.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCRadioAnnouncement
import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import kotlinx.coroutines.channels.ProducerScope

/**
 * Callback to subscribe to vehicle radio announcement events
 */
internal class SubscribeAnnouncementResultCallback(
    private val producerScope: ProducerScope<OperationResult<Any>>
) : (VCRadioAnnouncement) -> Unit {

    override fun invoke(it: VCRadioAnnouncement) {
        // Non-suspending send whose failure on a closed or full channel is ignored.
        producerScope.trySend(OperationResult.Result(EventType(SubscriptionEvent.RADIO_ANNOUNCEMENT, it)))
    }
}
