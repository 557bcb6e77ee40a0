/*
 * Defines what a playback screen reads and triggers: playback state, modes, metadata, progress and
 * equalizer arrive as flows, while the press and seek calls return Unit and give the caller
 * nothing back. Timeline dragging is a settable property, but volume dragging is reported through
 * a method, and volume itself is a plain Float read once rather than a flow.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackEqualizer
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackMetadata
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackRepeat
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackShuffle
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackState
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackTimeline
import kotlinx.coroutines.flow.Flow

interface IMusicPlayerController {

    val title: Flow<String?>

    val playbackState: Flow<PlaybackState>

    val repeat: Flow<PlaybackRepeat>

    val shuffle: Flow<PlaybackShuffle>

    val metadata: Flow<PlaybackMetadata?>

    val controlsEnabled: Flow<Boolean>

    val trackProgress: Flow<PlaybackTimeline?>

    val equalizer: Flow<PlaybackEqualizer>

    /**
     * A caller sets this while the user drags the timeline; what an implementation does with it is
     * not fixed here.
     */
    var userIsDraggingTimeline: Boolean


    fun previousTrackPressed()

    fun playPausePressed()

    fun nextTrackPressed()

    fun shufflePressed()

    fun repeatPressed()

    fun setTrackTime(seekToMillis: Long)

    val currentVolumePercentage: Float

    /**
     * Unlike userIsDraggingTimeline, this flag can only be written, not read, through the
     * interface.
     */
    fun setUserIsDraggingVolume(isDragging: Boolean)

    fun updateSystemVolume(percentage: Float)

    fun isExternalSpeakerConnected(): Boolean

    fun isVolumeTutorialCompleted(): Boolean

    fun setVolumeTutorialCompleted()

}
