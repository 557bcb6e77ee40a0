/*
 * Plays local songs through the shared AudioPlayerHandler under the source key LOCAL_MUSIC.
 * playSong unwraps the generic songs into local-music songs, builds a playlist from the chosen
 * song's index, stores it and starts playback, while clearPlaylist removes that source's playlist.
 * Mini-player visibility is derived from whether the handler holds a playlist for the same key.
 * The controller is injected separately from the handler.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local

import com.lantera.amimobilemodule.basics_common.commons.common.InternalCoroutine
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicPlayer
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicPlayerController
import com.lantera.amimobilemodule.feature_localmusic.model.toPlaylist
import com.lantera.amimobilemodule.tool_audioplayer.handler.AudioPlayerHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.java.KoinJavaComponent.inject

class LocalMusicPlayerConnector : IMusicPlayer {
    private val audioPlayerHandler: AudioPlayerHandler by inject(AudioPlayerHandler::class.java)
    private val scope: CoroutineScope = InternalCoroutine.SCOPE_IO

    // The mini player is visible while a local music playlist is set
    private val isMiniPlayerVisibleFlow: StateFlow<Boolean> = audioPlayerHandler
        .getPlayListOfSourceFlow("LOCAL_MUSIC")
        .map {
            // Started eagerly, so the state follows the handler from construction on; it reads
            // false until the first emission.
            it != null
        }
        .stateIn(
            scope = scope,
            initialValue = false,
            started = SharingStarted.Eagerly
        )

    /**
     * The renamed JVM getter keeps this property from clashing with the getController() function
     * below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("controllerInstance")
    private val controller: IMusicPlayerController by inject(LocalMusicPlayerControllerConnector::class.java)

    override fun playSong(
        songsList: List<Song<*>>,
        songToPlay: Song<*>,
        title: String?
    ) {
        val currentPlaylist =
            songsList.map {
                // Every song must wrap a feature_localmusic Song, or this cast throws
                // ClassCastException.
                it.wrappedObject as com.lantera.amimobilemodule.feature_localmusic.model.Song
            }

        // indexOf compares wrapped objects; if songToPlay is absent it yields -1, which is passed
        // on unchanged, and a null title becomes an empty tag.
        val playlist = currentPlaylist.toPlaylist(currentPlaylist.indexOf(
            songToPlay.wrappedObject
        )).copy(tag = title ?: "")

        audioPlayerHandler.setPlaylist(
            playlist
        )

        // The playlist must be set before play, because play names only the source key, not the
        // playlist.
        audioPlayerHandler.play(
            "LOCAL_MUSIC"
        )
    }

    override fun getController(): IMusicPlayerController = controller

    override fun isMiniPlayerVisibleFlow(): StateFlow<Boolean> {
        return isMiniPlayerVisibleFlow
    }

    fun clearPlaylist(){
        audioPlayerHandler.clearPlaylist("LOCAL_MUSIC")
    }
}
