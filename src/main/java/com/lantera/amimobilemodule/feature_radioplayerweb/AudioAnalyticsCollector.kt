/*
 * Turns audio playback analytics into tracker events: as a FlowCollector it receives each
 * AudioAnalyticsInfo from a flow and filters it before tracking.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb

import com.lantera.amimobilemodule.tool_analyticstracker.AnalyticsTracker
import com.lantera.amimobilemodule.tool_analyticstracker.model.AnalyticsEvent
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.AudioAnalyticsInfo
import kotlinx.coroutines.flow.FlowCollector

object AudioAnalyticsCollector : FlowCollector<AudioAnalyticsInfo> {
    override suspend fun emit(value: AudioAnalyticsInfo) {
        // The check is strict, so a 60-second session is dropped while 61 seconds yields the label
        // "<trackId>::61"; other sources are ignored.
        if (value.source == "RADIO_PLAYER" && value.playbackTimeInSeconds > 60L) {
            AnalyticsTracker.track(
                AnalyticsEvent.action(
                    "radio",
                    "time::StopListening",
                    "${value.trackId}::${value.playbackTimeInSeconds}"
                )
            )
        }
    }
}
