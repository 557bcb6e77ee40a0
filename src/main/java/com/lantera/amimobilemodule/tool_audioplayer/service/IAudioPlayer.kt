/*
 * Declares the contract of an audio player. Getters read the current playlist, track, position and
 * source, and commands change playback. A nested Listener lets the player report state changes,
 * track moves, seeks, errors and playback time back to its caller.
 */
package com.lantera.amimobilemodule.tool_audioplayer.service

import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlaybackState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Quality
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.RepeatMode
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Track
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.EqualizerSettings

/**
 * Interface that describes all the methods related to any audio player.
 */
interface IAudioPlayer {

    fun getCurrentPlaylist(): Playlist?
    fun getCurrentTrack(): Track?
    fun getCurrentTrackIndex(): Int
    fun getCurrentTrackMillis(): Long
    fun getCurrentTrackDuration(): Long
    fun getCurrentSource(): String?

    fun setPlaylist(playlist: Playlist, quality: Quality)
    fun clearPlaylist()
    fun play()
    fun pause()
    fun stop()
    fun next()
    fun previous()
    fun seek(millis: Long)
    fun setTrack(index: Int)
    fun setRepeatMode(repeatMode: RepeatMode)
    fun setShuffleEnabled(isEnabled: Boolean)
    fun setEqualizer(isEnabled: Boolean, equalizerSettings: EqualizerSettings)
    /**
     * Hands the player an ExoPlayer PlayerNotificationManager, so implementations of this contract
     * are tied to ExoPlayer's notification UI.
     */
    fun setNotification(playerNotificationManager: PlayerNotificationManager)

    interface Listener {
        fun onPlaybackStateChanged(playbackState: PlaybackState)
        fun onPlaylistEnd()
        fun onTrackChanged(index: Int)
        fun onPlay()
        fun onPause()
        fun onStop()
        fun onError()
        fun onSeek(newPosition: Long)
        fun onDurationChanged(duration: Long)
        // Delivers a playback time counted in seconds, together with the source and the track it
        // belongs to.
        fun onPlaybackTimeAnalytics(source: String, track: Track, playbackTimeInSeconds: Long)
    }
}
