/*
 * Connects the music UI to the player controller of whichever content provider is currently
 * selected. A StateFlow tracks that controller. Each exposed LiveData re-subscribes to the
 * matching flow of a new controller whenever the provider changes, and drops the old one. Commands
 * and volume or drag state are forwarded to the controller held at call time, so the view model
 * keeps no playback state of its own.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackEqualizer
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackMetadata
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackRepeat
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackShuffle
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackState
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.PlaybackTimeline
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicPlayerController
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

import org.koin.java.KoinJavaComponent

class MusicSearchPlayerConnectorViewModel : ViewModel() {
    private val contentProviderSelector: IContentProviderSelector  by KoinJavaComponent.inject(IContentProviderSelector::class.java)
    /**
     * Starts eagerly with the current provider's controller as its initial value, so value can be
     * read at once and commands never wait for a first emission. Later provider selections replace
     * it.
     */
    private val playerController: StateFlow<IMusicPlayerController> =
        contentProviderSelector.selectedContentProviderFlow.map { it.player.getController() }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            contentProviderSelector.selectedContentProvider.player.getController()
        )

    /**
     * transformLatest cancels collection of the previous controller's flow when a new controller
     * arrives, so updates from a deselected provider stop. The sibling properties below follow the
     * same pattern.
     */
    val controlsEnabled: LiveData<Boolean> = playerController
        .transformLatest { emitAll(it.controlsEnabled) }
        .asLiveData()

    val playbackState: LiveData<PlaybackState> = playerController
        .transformLatest { emitAll(it.playbackState) }
        .asLiveData()

    val metadata: LiveData<PlaybackMetadata?> = playerController
        .transformLatest { emitAll(it.metadata) }
        .asLiveData()

    /**
     * Null progress values are dropped, so the LiveData keeps the last known timeline instead of
     * being cleared.
     */
    val trackProgress: LiveData<PlaybackTimeline> = playerController
        .transformLatest { emitAll(it.trackProgress.filterNotNull()) }
        .asLiveData()

    val repeat: LiveData<PlaybackRepeat> = playerController
        .transformLatest { emitAll(it.repeat) }
        .asLiveData()

    val shuffle: LiveData<PlaybackShuffle> = playerController
        .transformLatest { emitAll(it.shuffle) }
        .asLiveData()

    // Falls back to the generic label while the player has no title
    val title: LiveData<String> = combine(
        playerController.transformLatest { emitAll(it.title) },
        LabelManager.getLabelFlow("LI_15")){  mainTitle, tempTitle ->  mainTitle ?: tempTitle}
        .asLiveData()

    val equalizer: LiveData<PlaybackEqualizer> = playerController
        .transformLatest { emitAll(it.equalizer) }
        .asLiveData()

    /**
     * Each command reads playerController.value when it is called, so after a provider switch it
     * goes to the new controller.
     */
    fun playPausePressed() = playerController.value.playPausePressed()

    fun setTrackTime(seekAsSeconds: Long) = playerController.value.setTrackTime(seekAsSeconds)

    /**
     * The flag is stored in the controller, not here. A value set before a provider switch is not
     * carried over to the new controller.
     */
    var userIsDraggingTimeline: Boolean
        get() = playerController.value.userIsDraggingTimeline
        set(value) { playerController.value.userIsDraggingTimeline = value }

    fun nextTrackPressed() = playerController.value.nextTrackPressed()

    fun previousTrackPressed() = playerController.value.previousTrackPressed()

    fun repeatPressed() = playerController.value.repeatPressed()

    fun shufflePressed() = playerController.value.shufflePressed()

    fun isVolumeTutorialCompleted(): Boolean = playerController.value.isVolumeTutorialCompleted()

    fun setVolumeTutorialCompleted() = playerController.value.setVolumeTutorialCompleted()

    /**
     * Read from the current controller on every access rather than cached.
     */
    val currentVolumePercentage: Float
        get() = playerController.value.currentVolumePercentage

    fun setUserIsDraggingVolume(isDragging: Boolean) = playerController.value.setUserIsDraggingVolume(isDragging)

    fun isExternalSpeakerConnected(): Boolean = playerController.value.isExternalSpeakerConnected()

    fun updateSystemVolume(percentage: Float) = playerController.value.updateSystemVolume(percentage)
}
