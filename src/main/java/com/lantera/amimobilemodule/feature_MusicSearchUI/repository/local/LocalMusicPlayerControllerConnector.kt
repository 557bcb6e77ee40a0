/*
 * Adapts the shared audio player handler into the music UI's controller contract for the
 * "LOCAL_MUSIC" source. Handler flows for that source are shared on the IO scope with a replay of
 * one, then mapped into the UI's own playback, metadata, repeat, shuffle, timeline and equalizer
 * models. Button and seek commands go straight to the handler, except play/pause, which first
 * reads the latest player state. Volume and tutorial calls are passed to the volume repository and
 * the tutorial preferences.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local

import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackEqualizer
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackMetadata
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackRepeat
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackShuffle
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackTimeline
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicPlayerController
import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlaybackState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.PlayerState
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.Playlist
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.RepeatMode
import com.lantera.amimobilemodule.tool_audioplayer.handler.model.getCurrentTrack
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.IVolumeRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.VolumeTutorialPreferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class LocalMusicPlayerControllerConnector : IMusicPlayerController {

    /**
     * The Koin injection is lazy, but the shared flows below read this handler while the object is
     * being built, so it is resolved at construction.
     */
    private val audioPlayerHandler: AudioPlayerHandler by KoinJavaComponent.inject(AudioPlayerHandler::class.java)
    private val volumeTutorialPreferences: VolumeTutorialPreferences by KoinJavaComponent.inject(
        VolumeTutorialPreferences::class.java
    )
    private val volumeRepository: IVolumeRepository by KoinJavaComponent.inject(IVolumeRepository::class.java)

    /**
     * All shared flows and the play/pause coroutine run in this scope.
     */
    private val scope: CoroutineScope = InternalCoroutine.SCOPE_IO

    /**
     * Holds the value behind userIsDraggingTimeline.
     */
    private val timelineDraggingFlow = MutableStateFlow(false)
    /**
     * WhileSubscribed starts the handler flow on the first collector and stops it when the last
     * one leaves, while replay = 1 hands late collectors the latest value at once.
     */
    private val localPlaybackState: SharedFlow<PlaybackState> =
        audioPlayerHandler.getPlaybackStateOfSource("LOCAL_MUSIC")
            .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)
    private val localPlayerState: SharedFlow<PlayerState> =
        audioPlayerHandler.getPlayerStateOfSource("LOCAL_MUSIC")
            .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)
    private val localPlaylist: SharedFlow<Playlist?> =
        audioPlayerHandler.getPlayListOfSourceFlow("LOCAL_MUSIC")
            .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)
    private val localTimelineCurrent: SharedFlow<Long> =
        audioPlayerHandler.getPlayerTimelineCurrentOfSource("LOCAL_MUSIC")
            .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)
    private val localTimelineDuration: SharedFlow<Long> =
        audioPlayerHandler.getPlayerTimelineDurationOfSource("LOCAL_MUSIC")
            .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * Not shared itself, but it builds on the shared playlist flow, so extra collectors do not add
     * handler subscriptions.
     */
    override val controlsEnabled = localPlaylist.map { it != null }

    /**
     * The playlist only gates this flow, so no progress is emitted until a playlist exists.
     * combine then waits for one value from each source; for example, current 30000 and duration
     * 180000 give PlaybackTimeline(30000, 180000).
     */
    override val trackProgress = combine(
        localPlaylist.filterNotNull(),
        localTimelineCurrent,
        localTimelineDuration
    ) { _, current, duration -> PlaybackTimeline(current, duration) }
        .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * The fully qualified name is needed because the imported PlaybackState refers to the
     * handler's type.
     */
    override val playbackState = localPlayerState.map {
        when (it) {
            PlayerState.Play -> com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackState.PLAYING
            PlayerState.Stop -> com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackState.STOPPED
            PlayerState.Pause -> com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackState.PAUSED
        }
    }.shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * Emits null when there is no playlist or the playlist has no current track.
     */
    override val metadata = localPlaylist.map {
        it?.getCurrentTrack()?.let { track ->
            PlaybackMetadata(
                track.title, track.artist, track.album, track.icon
            )
        }
    }

    override val repeat = localPlaylist.map {
        // A missing playlist is shown as repeat OFF. REPEAT_ONE becomes ONCE.
        when (it?.repeatMode ?: RepeatMode.OFF) {
            RepeatMode.OFF -> PlaybackRepeat.OFF
            RepeatMode.REPEAT_ONE -> PlaybackRepeat.ONCE
            RepeatMode.REPEAT_ALL -> PlaybackRepeat.ALL
        }
    }.shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)

    override val shuffle = localPlaylist.map {
        if (it?.isShuffleEnabled == true) PlaybackShuffle.ON else PlaybackShuffle.OFF
    }.shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * A null or blank tag, such as "  ", becomes null.
     */
    override val title = localPlaylist.map { it?.tag.takeUnless { tag -> tag.isNullOrBlank() } }
        .shareIn(scope, SharingStarted.WhileSubscribed(), replay = 1)

    /**
     * Playing comes from the player state and buffering from the playback state. A new value is
     * emitted whenever either source changes, once both have emitted.
     */
    override val equalizer = combine(
        localPlayerState,
        localPlaybackState
    ) { state, playbackState ->
        PlaybackEqualizer(state is PlayerState.Play, playbackState is PlaybackState.Buffering)
    }


    override fun playPausePressed() {
        // Runs on the IO scope
        scope.launch {
            // Thanks to the replay cache, first() returns the latest state at once when one is
            // cached, and otherwise suspends until the handler emits.
            val playerState = localPlayerState.first()
            // Both Stop and Pause resume or start local playback, and only Play leads to pause.
            if (playerState != PlayerState.Play) {
                audioPlayerHandler.play("LOCAL_MUSIC")
            } else {
                audioPlayerHandler.pause()
            }
        }
    }

    override fun setTrackTime(seekToMillis: Long) = audioPlayerHandler.setPlaybackSeek(seekToMillis)

    override var userIsDraggingTimeline: Boolean
        get() {
        return timelineDraggingFlow.value
    }
        set(isDragging) {
        // tryEmit on a MutableStateFlow always succeeds, and setting the same value again does not
        // notify collectors.
        timelineDraggingFlow.tryEmit(isDragging)
    }

    override fun nextTrackPressed() = audioPlayerHandler.next()

    override fun previousTrackPressed() = audioPlayerHandler.previous()

    override fun repeatPressed() = audioPlayerHandler.toggleRepeat("LOCAL_MUSIC")

    override fun shufflePressed() = audioPlayerHandler.toggleShuffle("LOCAL_MUSIC")


    override fun isVolumeTutorialCompleted() =
        volumeTutorialPreferences.musicPlayerVolumeTutorialCompleted

    override fun setVolumeTutorialCompleted() =
        volumeTutorialPreferences.setMusicPlayerVolumeTutorialCompleted()

    /**
     * Read from the repository on every access, never cached here.
     */
    override val currentVolumePercentage get() =
        volumeRepository.systemVolumePercentage

    override fun setUserIsDraggingVolume(isDragging: Boolean) =
        volumeRepository.setIsDragging(isDragging)

    override fun isExternalSpeakerConnected() = volumeRepository.isExternalSpeakerConnected


    /**
     * Writing the repository property is what applies the new system volume.
     */
    override fun updateSystemVolume(percentage: Float) {
        volumeRepository.systemVolumePercentage = percentage
    }
}
