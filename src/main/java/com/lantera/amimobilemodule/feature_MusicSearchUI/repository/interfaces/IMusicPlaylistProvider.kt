/*
 * Describes a playlist source: a flow of all playlists, a flow of one playlist's songs, a
 * permission request that reports success by callback, and next-page calls for both lists that
 * return nothing.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Playlist
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import kotlinx.coroutines.flow.Flow

interface IMusicPlaylistProvider {
    val allPlaylists: Flow<List<Playlist<*>>>

    fun getPlaylistEntries(
        playlist: Playlist<*>
    ): Flow<List<Song<*>>>

    fun askForPlaylistsReadPermissions(
        activity: FragmentActivity,
        onPermissionGranted: () -> Unit
    )


    fun getPlaylistEntriesNextPage(
        playlist: Playlist<*>
    )

    fun getAllPlaylistsNextPage()
}
