/*
 * Holds the tracks and playback settings passed to the player, and spells out its equality field
 * by field. Two playlists match only when they have the same tracks in the same order, compared by
 * Track's own equality, and the same source, tag, live, controls, shuffle and repeat values.
 */
package com.lantera.amimobilemodule.tool_audioplayer.handler.model

data class Playlist(
    val tracks: List<Track>,
    val source: String,
    val tag: String,
    val isLiveStream: Boolean,
    val isControlsEnabled: Boolean,
    val isShuffleEnabled: Boolean = false,
    val repeatMode: RepeatMode = RepeatMode.OFF
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Playlist

        // The size check returns early before either list is copied into an array.
        if (tracks.size != other.tracks.size) return false
        // Tracks are compared element by element
        if (!tracks.toTypedArray().contentDeepEquals(other.tracks.toTypedArray())) return false
        if (source != other.source) return false
        if (tag != other.tag) return false
        if (isLiveStream != other.isLiveStream) return false
        if (isControlsEnabled != other.isControlsEnabled) return false
        if (repeatMode != other.repeatMode) return false
        return isShuffleEnabled == other.isShuffleEnabled
    }

    override fun hashCode(): Int {
        // Each track hashes through Track.hashCode, so changing a track's isCurrent flag also
        // changes this hash.
        var result = tracks.toTypedArray().contentHashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + isLiveStream.hashCode()
        result = 31 * result + isControlsEnabled.hashCode()
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + isShuffleEnabled.hashCode()
        return result
    }
}
