package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.smartaudio

import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackEqualizer
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackMetadata
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackRepeat
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackShuffle
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackState
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackTimeline
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicPlayerController
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioPlayerRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioMediaPlaybackState
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioMediaRepeat
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioMediaShuffle
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioMediaTrackTime
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.IVolumeRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.VolumeTutorialPreferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent.inject

// This is a utility class used to adapt Smart Audio's implementation of a media player service to this
// code base.
class SmartAudioPlayerControllerConnector: IMusicPlayerController {

    private val smartAudioPlayerRepository: SmartAudioPlayerRepository by inject(SmartAudioPlayerRepository::class.java)
    private val volumeTutorialPreferences: VolumeTutorialPreferences by inject(VolumeTutorialPreferences::class.java)
    private val volumeRepository: IVolumeRepository by inject(IVolumeRepository::class.java)
    private val scope = InternalCoroutine.SCOPE_IO

    private val trackTimeSeekbarDragging = MutableStateFlow<Boolean>(false)

    /**
     * tryEmit on a MutableStateFlow always succeeds, so the setter never drops a value.
     */
    override var userIsDraggingTimeline: Boolean
        get() = trackTimeSeekbarDragging.value
        set(isDragging) { trackTimeSeekbarDragging.tryEmit(isDragging) }

    /**
     * A null value means no seek is pending and trackProgress passes the player's time through.
     */
    private val lastUserSeekFlow = MutableStateFlow<SeekState?>(null)

    private enum class DragDirection { FORWARD, BACKWARD }
    private data class SeekState(val timestamp: Long, val dragDirection: DragDirection, val timeSeekSeconds: Int)

    /**
     * This is collected eagerly so setTrackTime can read the position synchronously. It is null
     * until the first emission, and then a seek counts as forward.
     */
    private val _trackProgress = smartAudioPlayerRepository.getTrackTimeState()
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * This starts as STOPPED so playPausePressed can read value at any time. A press before the
     * first emission calls play().
     */
    private val playbackStateFlow = smartAudioPlayerRepository.getPlaybackState()
        .stateIn(scope, SharingStarted.Eagerly, SmartAudioMediaPlaybackState.STOPPED)

    override fun setVolumeTutorialCompleted() {
        volumeTutorialPreferences.setMusicPlayerVolumeTutorialCompleted()
    }

    override fun isVolumeTutorialCompleted(): Boolean {
        return volumeTutorialPreferences.musicPlayerVolumeTutorialCompleted
    }

    /**
     * Represents the system volume level as a percentage.
     */
    override val currentVolumePercentage: Float
        get() = volumeRepository.systemVolumePercentage

    override fun setUserIsDraggingVolume(isDragging: Boolean) { volumeRepository.setIsDragging(isDragging) }

    override fun isExternalSpeakerConnected(): Boolean = volumeRepository.isExternalSpeakerConnected

    override fun updateSystemVolume(percentage: Float) {
        volumeRepository.systemVolumePercentage = percentage
    }

    override val controlsEnabled: Flow<Boolean> = flowOf(true)

    override val playbackState: Flow<PlaybackState> = playbackStateFlow.map {
            when (it) {
                SmartAudioMediaPlaybackState.PLAYING -> PlaybackState.PLAYING
                SmartAudioMediaPlaybackState.PAUSED -> PlaybackState.PAUSED
                else -> PlaybackState.STOPPED
            }
        }.onEach {
            // Any playback state emission drops a pending seek override so the timeline falls back
            // to player time. This happens only while playbackState is being collected.
            lastUserSeekFlow.value = null
        }

    override val title: Flow<String?> = smartAudioPlayerRepository.getCurrentTitleFlow()

    override val metadata: Flow<PlaybackMetadata?> = smartAudioPlayerRepository.getMetadata().map {
            PlaybackMetadata(it.title, it.author, it.album, null)
        }.onEach {
            // A metadata emission also drops the override, so a new track does not show the
            // previous track's seek position.
            lastUserSeekFlow.value = null
        }

    override val equalizer: Flow<PlaybackEqualizer> = playbackStateFlow.map {
            PlaybackEqualizer(
                isVisible = it == SmartAudioMediaPlaybackState.PLAYING,
                isBuffering = false
            )
        }

    /**
     * Emits the player's track time as a [PlaybackTimeline], reporting the last user seek position
     * instead until the player has caught up with it.
     */
    override val trackProgress: Flow<PlaybackTimeline> = smartAudioPlayerRepository.getTrackTimeState()
            .combine(lastUserSeekFlow) { trackTime, lastUserSeekState ->
                if (lastUserSeekState == null) {
                    return@combine trackTime
                }
                // The override expires after 5 seconds. This is checked only when a new track time
                // or seek state arrives, so a player that stops reporting keeps showing the seek
                // position until its next update.
                if (System.currentTimeMillis() - lastUserSeekState.timestamp > 5_000) {
                    // If it's been more than 5 seconds, just reset and use the player's time.
                    lastUserSeekFlow.value = null
                    return@combine trackTime
                }

                val currentTime = trackTime.currentTime.asSeconds()
                val hasPlayerReachedYet = when (lastUserSeekState.dragDirection) {
                    // A forward seek counts as reached only once the player is strictly past the
                    // target. For a target of 40 it needs 41, so times from before the seek stay
                    // hidden.
                    DragDirection.FORWARD -> {
                        // Check if the player is catching up to where we seeked to
                        // User dragged it forward: Check if the player has passed the time that the user seeked to.
                        currentTime > lastUserSeekState.timeSeekSeconds
                    }
                    // A backward seek counts as reached only while the player is between the
                    // target and 2 seconds after it. For a target of 40, times 40 to 42 are
                    // accepted and an older, larger time still in flight stays hidden.
                    DragDirection.BACKWARD -> {
                        // Check if the player is catching up to where we seeked to
                        // User dragged it backward: Check if the player is within 2 seconds after the seeked time.
                        currentTime <= lastUserSeekState.timeSeekSeconds + 2 && lastUserSeekState.timeSeekSeconds <= currentTime
                    }
                }

                if (hasPlayerReachedYet) {
                    // Once the player reaches where we think it should be, just revert back to reporting player time.
                    lastUserSeekFlow.value = null
                    return@combine trackTime
                } else {
                    // Until the target is reached, only currentTime is replaced and totalTime
                    // stays the player's.
                    trackTime.copy(currentTime = SmartAudioMediaTrackTime.fromSeconds(lastUserSeekState.timeSeekSeconds))
                }
            }
            .map {
                // Whole seconds become millis, for example 65 s becomes 65_000. Precision below a
                // second is lost, and setTrackTime truncates the same way, so 65_999 ms becomes 65
                // s.
                PlaybackTimeline(
                    it.currentTime.asSeconds() * 1000L, // Convert seconds to millis
                    it.totalTime.asSeconds() * 1000L, // Convert seconds to millis
                )
            }

    override val repeat: Flow<PlaybackRepeat> = smartAudioPlayerRepository.getRepeatState().map {
            when (it) {
                SmartAudioMediaRepeat.OFF -> PlaybackRepeat.OFF
                SmartAudioMediaRepeat.ALL -> PlaybackRepeat.ALL
                SmartAudioMediaRepeat.ONCE -> PlaybackRepeat.ONCE
            }
        }

    override val shuffle: Flow<PlaybackShuffle> = smartAudioPlayerRepository.getShuffleState().map {
            when(it) {
                SmartAudioMediaShuffle.ON -> PlaybackShuffle.ON
                SmartAudioMediaShuffle.OFF -> PlaybackShuffle.OFF
            }
        }

    override fun playPausePressed() {
        scope.launch {
            if (playbackStateFlow.value == SmartAudioMediaPlaybackState.PLAYING) {
                smartAudioPlayerRepository.pause()
            } else {
                smartAudioPlayerRepository.play()
            }
        }
    }

    /**
     * Equal positions count as a forward seek.
     */
    override fun setTrackTime(seekToMillis: Long) {
        // Convert milli to seconds
        val seekAsSeconds = (seekToMillis / 1_000L).toInt()

        // Setup the direction the user seeked to
        val direction = if (seekAsSeconds - (_trackProgress.value?.currentTime?.asSeconds() ?: 0) >= 0) {
            DragDirection.FORWARD
        } else {
            DragDirection.BACKWARD
        }

        // Stores this seek operation, so we can check progress against it when the app asks for player time.
        lastUserSeekFlow.value = SeekState(
            System.currentTimeMillis(),
            direction,
            seekAsSeconds
        )

        // The seek state is stored before the player is asked to move, so trackProgress shows the
        // target at once instead of the old position.
        scope.launch {
            smartAudioPlayerRepository.setTrackTime(SmartAudioMediaTrackTime.fromSeconds(seekAsSeconds))
        }
    }

    override fun nextTrackPressed() {
        scope.launch {
            smartAudioPlayerRepository.nextTrack()
        }
    }

    override fun previousTrackPressed() {
        scope.launch {
            smartAudioPlayerRepository.previousTrack()
        }
    }

    override fun repeatPressed() {
        scope.launch {
            smartAudioPlayerRepository.toggleRepeat()
        }
    }

    override fun shufflePressed() {
        scope.launch {
            smartAudioPlayerRepository.toggleShuffle()
        }
    }
}
