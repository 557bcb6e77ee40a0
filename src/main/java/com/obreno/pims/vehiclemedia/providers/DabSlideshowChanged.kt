/*
 * Turns raw DAB slideshow bytes into a Base64 string and sends that string into the producer
 * channel as a SLIDESHOW event.
 */
package com.obreno.pims.vehiclemedia.providers

import android.util.Base64

import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent

import kotlinx.coroutines.channels.ProducerScope

class DabSlideshowChanged(private val producerScope: ProducerScope<OperationResult<Any>>): (ByteArray) -> Unit {
    override fun invoke(byteArray: ByteArray) {
        // Base64.DEFAULT wraps long output with line breaks, so the payload string can contain
        // newlines.
        val encodedByteArray: String = Base64.encodeToString(byteArray, Base64.DEFAULT)
        producerScope.trySend(OperationResult.Result(EventType(SubscriptionEvent.SLIDESHOW, encodedByteArray)))
    }
}
