package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Action

/**
 * Defines a set of [musicProvider] and [playlistsProvider] that together,
 * depending on the implementation can provide a full set of content to display
 * and that can be played.
 */
interface IContentProvider {

    // region Providers
    val musicProvider: IMusicProvider

    /**
     * Folder browsing is a separate source, though one object may serve both this and
     * musicProvider.
     */
    val foldersProvider: IMusicFolderProvider

    val playlistsProvider: IMusicPlaylistProvider?

    val player: IMusicPlayer

    val actions: List<Action>

    /**
     * Indicates if [musicProvider] and [playlistsProvider] content is paginated.
     */
    val isContentPaginated: Boolean
}
