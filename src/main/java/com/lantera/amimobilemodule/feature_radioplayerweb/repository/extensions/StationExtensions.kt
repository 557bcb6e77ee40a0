/*
 * Converts a Station into an audio player Track and checks whether it has what a track needs. A
 * missing rpuid or name becomes an empty string, a missing bit rate ranks as 0, and a stream
 * without a url is dropped. With only one valid stream, the HIGH and LOW urls both point at that
 * stream.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.repository.extensions

import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Url

// Highest bit rate stream becomes the HIGH quality url, lowest one the LOW quality url
fun Station.toTrack() = Track(
    this.rpuid ?: "",
    name ?: "",
    null,
    null,
    urls = listOfNotNull(
        this.validLiveStreams.maxByOrNull { it.bitRate?.target ?: 0 }?.streamSource?.let { liveStream ->
            liveStream.url?.let { Url(it, Quality.HIGH, liveStream.mimeValue) }
        },
        this.validLiveStreams.minByOrNull { it.bitRate?.target ?: 0 }?.streamSource?.let { liveStream ->
            liveStream.url?.let { Url(it, quality = Quality.LOW, mimeType = liveStream.mimeValue) }
        }
    ),
    icon = this.cover
)

/**
 * Requires an id and at least one valid live stream.
 */
fun Station.isValid() = this.rpuid != null && this.validLiveStreams.isNotEmpty()
