/*
 * Registers each requested subscription on a VehicleProviderImpl and hands every one the same
 * producer scope, so all of their events land in one channel. It then suspends until that channel
 * closes, and any request without a matching branch is ignored.
 */
package com.obreno.pims.vehiclemedia.providers

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.vehiclemedia.model.OperationResult
import com.obreno.pims.vehiclemedia.utils.SubscriptionEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun ProducerScope<OperationResult<Any>>.subscribeToEvents(
    eventList: List<SubscriptionEvent>,
    impl: VehicleProviderImpl
) {
    // A duplicate entry subscribes twice, and an empty list goes straight to awaitClose.
    for (event in eventList) {
        when (event) {
            SubscriptionEvent.RADIO_ANNOUNCEMENT -> impl.subscribeAnnouncement(this)
            SubscriptionEvent.START_SCAN -> impl.subscribeStartScan(this)
            SubscriptionEvent.VOLUME -> impl.subscribeVolume(this)
            SubscriptionEvent.MUTE -> impl.subscribeMute(this)
            SubscriptionEvent.RADIO_INFO -> impl.subscribeRadioInfo(this)
            SubscriptionEvent.VC_STATION -> impl.subscribeVCStation(this)
            SubscriptionEvent.BUTTONS -> impl.subscribeButtonsEvent(this)
            // Launched as a child coroutine so the loop does not wait for it; the qualified this
            // passes the ProducerScope rather than the launch scope.
            SubscriptionEvent.AUDIO_SOURCE -> launch { impl.subscribeAudioSource(this@subscribeToEvents) }
            SubscriptionEvent.PROGRAM_NAME -> impl.subscribeRadioMetadata(this)
            SubscriptionEvent.SLIDESHOW -> impl.subscribeDABSlideshow(this)
            SubscriptionEvent.RADIO_STATUS -> impl.subscribeRadioStatus(this)
            SubscriptionEvent.BALANCE -> impl.subscribeBalance(this)
            SubscriptionEvent.EQUALIZER -> impl.subscribeEqualizer(this)
            else -> Unit
        }
    }
    // Keeps the producer suspended, and so keeps the channel open for the callbacks, until it is
    // closed or cancelled; the block only logs.
    awaitClose {
        PIMSLogger.i("flow is closed")
    }
}
