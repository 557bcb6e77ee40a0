/*
 * Describes a library source of songs, albums and artists. Every list comes back as a Flow, and
 * album songs and artist albums are looked up by passing the parent object. Each list getter has a
 * matching next-page call that takes the same argument and returns nothing, and access is
 * requested with a callback run on grant.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces

import androidx.fragment.app.FragmentActivity
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Album
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Artist
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.Song
import kotlinx.coroutines.flow.Flow

interface IMusicProvider {
    fun askForMusicPermissions(
        activity: FragmentActivity,
        onPermissionGranted: () -> Unit
    )

    fun getAllSongs(): Flow<List<Song<*>>>

    fun getAllAlbums(): Flow<List<Album<*>>>

    fun getAllArtists(): Flow<List<Artist<*>>>

    fun getAlbumSongs(album: Album<*>): Flow<List<Song<*>>>

    fun getArtistAlbums(artist: Artist<*>): Flow<List<Album<*>>>

    fun getAllSongsNextPage()

    fun getAllAlbumsNextPage()

    fun getAllArtistsNextPage()

    fun getAlbumSongsNextPage(album: Album<*>)

    fun getArtistAlbumsNextPage( artist: Artist<*>)
}
