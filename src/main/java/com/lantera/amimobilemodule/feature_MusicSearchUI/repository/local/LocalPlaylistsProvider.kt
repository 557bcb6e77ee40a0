/*
 * Adapts locally stored playlists to the playlist provider interface used by music search.
 * Playlists come from an injected repository and are wrapped as `Playlist` objects that keep the
 * original `LocalPlaylist`, so entries can later be read straight from that wrapped object.
 * Everything is emitted in one list, and the next-page methods have no body.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local

import androidx.fragment.app.FragmentActivity

import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Playlist
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IMusicPlaylistProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.view.actions.PlaylistReadPermission
import com.lantera.amimobilemodule.feature_localmusic.model.LocalPlaylist
import com.lantera.amimobilemodule.feature_localmusic.repository.persistence.LocalPlaylistsRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.koin.java.KoinJavaComponent.inject

class LocalPlaylistsProvider : IMusicPlaylistProvider {
    /**
     * Koin resolves the repository lazily, on first access.
     */
    private val localPlaylistRepository: LocalPlaylistsRepository by inject(LocalPlaylistsRepository::class.java)

    override fun askForPlaylistsReadPermissions(activity: FragmentActivity, onPermissionGranted: () -> Unit) {
        PlaylistReadPermission(activity) {
            // The callback runs only when permission is granted; a denial gets no response.
            if (it) onPermissionGranted()
        }
    }

    /**
     * Each read of this getter builds a new cold flow, so the repository load runs again on every
     * collection.
     */
    override val allPlaylists: Flow<List<Playlist<*>>> get() = flow {
        emit(localPlaylistRepository
            .loadLocalPlaylists()
            .map { localPlaylistMapper(it) }
        )
    }

    override fun getPlaylistEntries(playlist: Playlist<*>): Flow<List<Song<*>>> = flow {
        // Emits an empty list when the wrapped object is not a `LocalPlaylist` or its entries are
        // null.
        emit((playlist.wrappedObject as? LocalPlaylist)?.entries?.map { localPlaylistEntryMapper(it) } ?: emptyList())
    }

    override fun getAllPlaylistsNextPage() {
    }

    override fun getPlaylistEntriesNextPage(playlist: Playlist<*>) {
    }

    companion object Mappers {
        /**
         * The URI string serves as the id, and a missing name becomes an empty string.
         */
        fun localPlaylistMapper(localPlaylist: LocalPlaylist) = Playlist(
            id = localPlaylist.uri.toString(),
            name = localPlaylist.name ?: "",
            coverUrl = localPlaylist.coverUri?.toString(),
            localPlaylist
        )

        /**
         * Reuses the local song mapping, so playlist entries become the same `Song` shape as other
         * local tracks.
         */
        fun localPlaylistEntryMapper(entry: LocalPlaylist.Entry) = LocalMusicProvider.localSongMapper(entry.song)
    }
}
