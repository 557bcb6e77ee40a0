/*
 * Adapts the Bluetooth smart audio repositories to the IMusicPlayer interface. The player
 * repository's playback state is turned into a mini-player visibility StateFlow. The controller
 * comes from Koin. playSong passes the selected song's wrapped media item and title to the
 * repositories on a shared IO coroutine scope.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.smartaudio

import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicPlayer
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicPlayerController
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioMediaRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioPlayerRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.containers.SmartAudioMediaItem
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioMediaPlaybackState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import org.koin.java.KoinJavaComponent.inject

class SmartAudioPlayerConnector : IMusicPlayer {
    internal val smartAudioMediaRepository: SmartAudioMediaRepository by inject(SmartAudioMediaRepository::class.java)
    internal val smartAudioPlayerRepository: SmartAudioPlayerRepository by inject(SmartAudioPlayerRepository::class.java)
    /**
     * Property initializers run in declaration order, so scope must be declared above the flow
     * that calls stateIn with it.
     */
    private val scope: CoroutineScope = InternalCoroutine.SCOPE_IO

    // The mini player is shown whenever there is an active playback session
    private val isMiniPlayerVisibleFlow: StateFlow<Boolean> = smartAudioPlayerRepository.getPlaybackState()
        .map { it == SmartAudioMediaPlaybackState.PLAYING || it == SmartAudioMediaPlaybackState.PAUSED || it == SmartAudioMediaPlaybackState.STOPPED }
        .stateIn(scope, SharingStarted.Eagerly, false)
    /**
     * Without this rename, the getter generated for the delegated property would clash on the JVM
     * with the getController() override.
     */
    @get:JvmName("controllerInstance")
    private val controller: IMusicPlayerController by inject(SmartAudioPlayerControllerConnector::class.java)

    override fun getController(): IMusicPlayerController = controller

    override fun isMiniPlayerVisibleFlow(): StateFlow<Boolean> = isMiniPlayerVisibleFlow

    override fun playSong(songsList: List<Song<*>>, songToPlay: Song<*>, title: String?) {
        scope.launch {
            // songToPlay must wrap a SmartAudioMediaItem; if it does not, the cast throws inside
            // the launched coroutine and the title below is never set.
            smartAudioMediaRepository.useMediaItem(songToPlay.wrappedObject as SmartAudioMediaItem)
            // Runs only after useMediaItem returns, so the title follows the newly selected item;
            // a null title is passed through unchanged.
            smartAudioPlayerRepository.setCurrentTitle(title)
        }
    }
}
