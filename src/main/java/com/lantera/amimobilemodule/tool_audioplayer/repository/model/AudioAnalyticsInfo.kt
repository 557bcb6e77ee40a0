package com.lantera.amimobilemodule.tool_audioplayer.repository.model

/**
 * How long a track of a source (such as "RADIO_PLAYER") was listened to, reported when its
 * playback stops.
 */
data class AudioAnalyticsInfo(
    val source: String,
    val trackId: String,
    val playbackTimeInSeconds: Long,
)
