/*
 * Wires the SmartAudio source for music search. Browsing goes through an injected
 * `SmartAudioProvider`, and playback goes through `SmartAudioPlayerConnector`. No playlist
 * provider is offered, and the source reports its content as paginated.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.smartaudio

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Action
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicPlaylistProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.open.AllAlbumsAction
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.open.AllArtistsAction
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.open.AllSongsAction
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.open.FoldersAction

import org.koin.java.KoinJavaComponent.inject

class SmartAudioContentProvider : IContentProvider {
    /**
     * Null here means this source has no playlist provider.
     */
    override val playlistsProvider: IMusicPlaylistProvider? = null

    override val musicProvider: SmartAudioProvider by inject(SmartAudioProvider::class.java)

    /**
     * Uses the same injected type as `musicProvider`, so folder browsing and music browsing share
     * one provider type.
     */
    override val foldersProvider: SmartAudioProvider by inject(SmartAudioProvider::class.java)

    override val player: SmartAudioPlayerConnector by inject(SmartAudioPlayerConnector::class.java)

    /**
     * Every read builds new action objects, and the first read triggers lazy injection of both
     * providers.
     */
    override val actions: List<Action>
        get() = listOf(
            AllArtistsAction(musicProvider),
            AllAlbumsAction(musicProvider),
            AllSongsAction(musicProvider),
            FoldersAction(foldersProvider)
        )

    override val isContentPaginated: Boolean = true
}
