/*
 * Turns a playlist into ExoPlayer media items and finds the track marked current.
 */
package com.lantera.amimobilemodule.tool_audioplayer.handler.model

import com.google.android.exoplayer2.MediaItem

fun Playlist.toMediaItems(quality: Quality?): List<MediaItem> {
    // A null quality means LOW. If no URL has that quality, the first URL is used, and a track
    // with no URLs gets a LOW Url with an empty address.
    return this.tracks.map { track ->
        val url = track.urls.find { it.quality == quality ?: Quality.LOW }
            ?: track.urls.firstOrNull() ?: Url("", Quality.LOW)
        MediaItem.Builder()
            .setMediaId(track.id)
            .setUri(url.url).apply {
                url.mimeType?.let { mimeType -> setMimeType(mimeType) }
            }.build()
    }
}

fun Playlist.isEmpty(): Boolean {
    return this.tracks.isEmpty()
}

fun Playlist.getCurrentIndex(): Int {
    // If no track is current, and also for an empty playlist, this gives 0 where indexOfFirst
    // would give -1.
    return this.tracks.indexOfFirst { it.isCurrent }.coerceAtLeast(0)
}

fun Playlist.getCurrentTrack(): Track? {
    return this.tracks.find { it.isCurrent }
}
