/*
 * Resolves an audio source id reported by the vehicle to the matching VCAudioSource and pushes
 * either an AUDIO_SOURCE event or a matching error into the producer channel.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.cd2.vehicleconnection.model.VCAudioSource
import com.obreno.pims.vehiclemedia.model.EventType
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.ErrorFactory
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent

import kotlinx.coroutines.channels.ProducerScope

class AudioSourceLookup(private val audioSources: List<VCAudioSource>?, private val producerScope: ProducerScope<OperationResult<Any>>): (Int) -> Unit {
    override fun invoke(audioSourceId: Int) {
        // A null list and an id with no match both give null, so both send
        // mediaSourceMatchingError; when several sources share the id, the first one in the list
        // wins.
        val audioResult = audioSources?.firstOrNull {it.id == audioSourceId }
        if (audioResult != null) {
            val eventResult: OperationResult<Any> =
                OperationResult.Result(EventType(SubscriptionEvent.AUDIO_SOURCE, audioResult))
            producerScope.trySend(eventResult)
        } else {
            producerScope.trySend(OperationResult.Error(ErrorFactory.mediaSourceMatchingError))
        }
    }
}
