/*
 * Pushes a VCError from the radio-announcement subscription into the producer channel as
 * OperationResult.Error. The channel stays open after the error is sent.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.extensions.toPimsError
import kotlinx.coroutines.channels.ProducerScope

/**
 * Callback to subscribe to vehicle radio announcement events
 */
internal class SubscribeAnnouncementErrorCallback(
    private val producerScope: ProducerScope<OperationResult<Any>>
) : (VCError) -> Unit {

    override fun invoke(it: VCError) {
        // trySend never suspends, and its result is unchecked, so the error is lost if the channel
        // is closed or full.
        producerScope.trySend(OperationResult.Error(it.toPimsError()))
    }
}
