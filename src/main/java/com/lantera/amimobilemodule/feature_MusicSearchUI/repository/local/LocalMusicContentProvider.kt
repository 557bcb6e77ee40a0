/*
 * Bundles the on-device providers into one IContentProvider, and every provider and the player are
 * resolved lazily from Koin on first access. The same LocalMusicProvider type backs both music and
 * folder browsing. The action list pairs each browse action with the provider it reads from.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Action
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.open.AllAlbumsAction
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.open.AllArtistsAction
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.open.AllSongsAction
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.open.FoldersAction
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.open.PlaylistsAction
import org.koin.java.KoinJavaComponent.inject

class LocalMusicContentProvider : IContentProvider {

    override val musicProvider: LocalMusicProvider by inject(LocalMusicProvider::class.java)

    /**
     * Both this and musicProvider inject LocalMusicProvider, so that class must implement
     * IMusicFolderProvider as well as IMusicProvider; whether they share one instance depends on
     * the Koin definition.
     */
    override val foldersProvider: LocalMusicProvider by inject(LocalMusicProvider::class.java)
    override val isContentPaginated = false
    // region Local providers
    override val playlistsProvider: LocalPlaylistsProvider by inject(
        LocalPlaylistsProvider::class.java
    )
    /**
     * Typed as LocalMusicPlayerConnector rather than IMusicPlayer, so code holding this class can
     * also call clearPlaylist.
     */
    override val player: LocalMusicPlayerConnector by inject(LocalMusicPlayerConnector::class.java)
    /**
     * A getter, so a fresh list of action objects is built on every read; the order here is the
     * order callers receive.
     */
    override val actions: List<Action>
        get() = listOf(
            PlaylistsAction(playlistsProvider),
            AllArtistsAction(musicProvider),
            AllAlbumsAction(musicProvider),
            AllSongsAction(musicProvider),
            FoldersAction(foldersProvider),
        )
}
